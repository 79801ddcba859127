/*
 * Runs one-time-password verification. The screen reads an optional OTP and device details from
 * the launching intent, tells the user where the code was sent, and takes six digits either in six
 * single-character boxes or in one field. A complete entry, or an OTP passed in from login, calls
 * verify(). verify() sends the code with the stored mobile number, email and device id through
 * Retrofit; on success it stores the returned user details through Constants and opens
 * HomeActivity on a cleared task. A 60-second CountDownTimer keeps the resend button disabled;
 * resending restarts the timer and repeats the login request with the same number, email and
 * device details.
 */
package com.ant.jashpackaging.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.LoInInfoModel;
import com.ant.jashpackaging.model.LoginModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds on BaseActivity helpers such as isOnline(), callRetrofitServices(), hideKeyboard() and
 * the shared Roboto typefaces, and uses them throughout the methods below.
 */
public class OtpActivity extends BaseActivity {


    private ProgressBar mProgressbar;
    /**
     * The six one-digit boxes are read in order and their trimmed texts are joined by verify().
     * editverify is a single-field alternative whose watcher starts verification once its length
     * is 6.
     */
    private static EditText otp1, otp2, otp3, otp4, otp5, otp6, editverify;
    private TextView txmobile, txtCounter;
    /**
     * Starts empty and is replaced in init() with the stored mobile number. It goes into both the
     * verify and the resend requests. When it is null or empty, the prompt names the email
     * instead.
     */
    private String mNumber ="";
    /**
     * Stays null when the intent carries no extras. A non-empty value makes init() call verify()
     * straight away, before the user types anything.
     */
    private String mOtpFromLogin;
    /**
     * Only filled in onCreate when the intent has extras. Otherwise it stays empty, and the prompt
     * and both requests carry an empty email.
     */
    private String mEmail ="";
    private static final String TAG = "OtpActivity";
    /**
     * Kept unclickable with the plain text colour while the countdown runs. The timer's onFinish
     * makes it clickable again with the primary-dark colour.
     */
    private Button btnresend;
    /**
     * Passed unchanged to GetLoginDetails when an OTP is resent; it is not used for verification.
     */
    private String mDeviceDetails = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Both checks are needed because getExtras() returns null when the intent was started with
        // no extras. In that case the defaults set above stay in place.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mOtpFromLogin = getIntent().getExtras().getString("Otp", "");
            mDeviceDetails = getIntent().getExtras().getString("DeviceDetail", "");
            mEmail = getUserEmail();
        }
        // Must come after setContentView, because init() looks up every view by id in the inflated
        // layout.
        init();
    }


    /**
     * Every lookup and listener sits in one try block. If any step throws, for example because a
     * view id is missing from the layout, the error is logged and all later steps are skipped,
     * leaving the watchers unregistered.
     */
    public void init() {

        //Initialize-Register the EditText
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                setTitle(getString(R.string.OTPVerify));
            }

            setFirebaseEventTrack(OtpActivity.this, getString(R.string.otp_Screen_event));
            TextView tx = (TextView) findViewById(R.id.textView);
            tx.setTypeface(sRobotoBold);

            txmobile = (TextView) findViewById(R.id.textmobile);
            txmobile.setTypeface(sRobotoRegular);

            mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
            editverify = (EditText) findViewById(R.id.editOtp);
            editverify.setTypeface(sRobotoRegular);

            mNumber = getUserMobileNumber();
            // Chooses the prompt target. With a number such as 9876543210 the prompt shows it in
            // bold through Html.fromHtml. With no number, the email is shown instead, even if that
            // is empty.
            if (mNumber != null && !mNumber.isEmpty()) {
                String temp = "<b>" + mNumber + "</b>";
                txmobile.setText(Html.fromHtml("Please enter 6 digit OTP code sent on your mobile (" + temp + ")."));
            } else {
                String temp = "<b>" + mEmail + "</b>";
                txmobile.setText(Html.fromHtml("Please enter 6 digit OTP code sent on your email (" + temp + ")."));
            }

            // All six boxes are looked up before any watcher is registered, because every watcher
            // below reads all six boxes each time it runs.
            otp1 = (EditText) findViewById(R.id.otp1);
            otp1.setTypeface(sRobotoRegular);
            otp2 = (EditText) findViewById(R.id.otp2);
            otp2.setTypeface(sRobotoRegular);
            otp3 = (EditText) findViewById(R.id.otp3);
            otp3.setTypeface(sRobotoRegular);
            otp4 = (EditText) findViewById(R.id.otp4);
            otp4.setTypeface(sRobotoRegular);
            otp5 = (EditText) findViewById(R.id.otp5);
            otp5.setTypeface(sRobotoRegular);
            otp6 = (EditText) findViewById(R.id.otp6);
            otp6.setTypeface(sRobotoRegular);

            //Register the button
            Button btn = (Button) findViewById(R.id.btnVerify);
            btn.setTypeface(sRobotoBold);
            // The verify button has no online check of its own. verify() does that check and opens
            // the no-network screen when offline.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verify();
                }
            });


            btnresend = (Button) findViewById(R.id.btnResend);
            btnresend.setTypeface(sRobotoBold);
            btnresend.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The resend path checks connectivity first, so the countdown is restarted
                        // only when a request will actually be sent.
                        if (isOnline()) {
                            getResendOtpDetail();
                        } else {
                            Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                        }

                    } catch (Exception e) {
                    Common.writelog(TAG,"resend() 227 : Error: "+ e.getMessage());
                    }

                }
            });
            // Must come after setOnClickListener, because setting a click listener makes the view
            // clickable again. This keeps resend disabled until the first countdown ends.
            btnresend.setClickable(false);
            btnresend.setTextColor(getResources().getColor(R.color.text_color));

            txtCounter = (TextView) findViewById(R.id.textView4);
            txtCounter.setTypeface(sRobotoRegular);

            // Starts the 60-second resend lock as soon as the screen is built.
            coudownstart();

            // Verifies at once with the OTP from the intent. The boxes are still empty, but
            // verify() substitutes the passed-in code for them.
            if (mOtpFromLogin != null && !mOtpFromLogin.isEmpty()) {
                verify();
            }


            editverify.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every edit that leaves exactly six characters. Deleting from seven
                    // characters back down to six therefore sends another verification.
                    if (editverify.getText().toString().length() == 6) {
                        Common.writelog(TAG, "editverify.afterTextChanged() 81:OTP in EditText");
                        if (isOnline()) {
                            verify();
                        } else {
                            Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                        }
                    }
                }
            });

            // On any change, a non-empty first box moves focus to the second. Once all six boxes
            // hold text, verify() runs. If the first box is cleared, focus stays on it.
            otp1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try{
                    // equalsIgnoreCase("") on the trimmed text is simply an emptiness test, so a
                    // box holding only spaces counts as empty.
                    if (!otp1.getText().toString().trim().equalsIgnoreCase("")) {
                        otp2.requestFocus();
                        // Retyping the first box while the other five are still filled meets this
                        // test again, so each such edit sends a fresh verification.
                        if (!(otp1.getText().toString().trim().equalsIgnoreCase("")
                                || otp2.getText().toString().trim().equalsIgnoreCase("")
                                || otp3.getText().toString().trim().equalsIgnoreCase("")
                                || otp4.getText().toString().trim().equalsIgnoreCase("")
                                || otp5.getText().toString().trim().equalsIgnoreCase("")
                                || otp6.getText().toString().trim().equalsIgnoreCase(""))) {
                            Common.writelog(TAG, "otp1.afterTextChanged() 81:OTP in EditText");
                            if (isOnline()) {
                                verify();
                            } else {
                                Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                            }
                        }
                    } else {
                        otp1.requestFocus();
                    }
                }catch (Exception e){
                        Common.writelog(TAG,"otp1.onTextChanged() 133 : Error: "+e.getMessage());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Same pattern as the first box. Filling it moves focus to the third box, and clearing
            // it moves focus back to the first, so repeated backspacing walks left across the
            // boxes.
            otp2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!otp2.getText().toString().trim().equalsIgnoreCase("")) {
                            otp3.requestFocus();
                            if (!(otp1.getText().toString().trim().equalsIgnoreCase("")
                                    || otp2.getText().toString().trim().equalsIgnoreCase("")
                                    || otp3.getText().toString().trim().equalsIgnoreCase("")
                                    || otp4.getText().toString().trim().equalsIgnoreCase("")
                                    || otp5.getText().toString().trim().equalsIgnoreCase("")
                                    || otp6.getText().toString().trim().equalsIgnoreCase(""))) {
                                Common.writelog(TAG, "otp2.afterTextChanged() 81:OTP in EditText");
                                if (isOnline()) {
                                    verify();
                                } else {
                                    Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                                }
                            }
                        } else {
                            otp1.requestFocus();
                        }
                    }catch (Exception e){
                        Common.writelog(TAG,"otp2.onTextChanged() 133 : Error: "+e.getMessage());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });


            // Filling moves focus to the fourth box, and clearing moves it back to the second.
            otp3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!otp3.getText().toString().trim().equalsIgnoreCase("")) {
                            otp4.requestFocus();
                            if (!(otp1.getText().toString().trim().equalsIgnoreCase("")
                                    || otp2.getText().toString().trim().equalsIgnoreCase("")
                                    || otp3.getText().toString().trim().equalsIgnoreCase("")
                                    || otp4.getText().toString().trim().equalsIgnoreCase("")
                                    || otp5.getText().toString().trim().equalsIgnoreCase("")
                                    || otp6.getText().toString().trim().equalsIgnoreCase(""))) {
                                Common.writelog(TAG, "otp3.afterTextChanged() 81:OTP in EditText");
                                if (isOnline()) {
                                    verify();
                                } else {
                                    Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                                }
                            }
                        } else {
                            otp2.requestFocus();
                        }
                    }catch (Exception e){
                        Common.writelog(TAG,"otp2.onTextChanged() 133 : Error: "+e.getMessage());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });


            // Filling moves focus to the fifth box, and clearing moves it back to the third.
            otp4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        if (!otp4.getText().toString().trim().equalsIgnoreCase("")) {
                            otp5.requestFocus();
                            if (!(otp1.getText().toString().trim().equalsIgnoreCase("")
                                    || otp2.getText().toString().trim().equalsIgnoreCase("")
                                    || otp3.getText().toString().trim().equalsIgnoreCase("")
                                    || otp4.getText().toString().trim().equalsIgnoreCase("")
                                    || otp5.getText().toString().trim().equalsIgnoreCase("")
                                    || otp6.getText().toString().trim().equalsIgnoreCase(""))) {
                                Common.writelog(TAG, "otp4.afterTextChanged() 81:OTP in EditText");
                                if (isOnline()) {
                                    verify();
                                } else {
                                    Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                                }
                            }
                        } else {
                            otp3.requestFocus();
                        }
                    }catch (Exception e){
                        Common.writelog(TAG,"otp2.onTextChanged() 133 : Error: "+e.getMessage());
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Filling moves focus to the last box, and clearing moves it back to the fourth.
            otp5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!otp5.getText().toString().trim().equalsIgnoreCase("")) {
                            otp6.requestFocus();
                            if (!(otp1.getText().toString().trim().equalsIgnoreCase("")
                                    || otp2.getText().toString().trim().equalsIgnoreCase("")
                                    || otp3.getText().toString().trim().equalsIgnoreCase("")
                                    || otp4.getText().toString().trim().equalsIgnoreCase("")
                                    || otp5.getText().toString().trim().equalsIgnoreCase("")
                                    || otp6.getText().toString().trim().equalsIgnoreCase(""))) {
                                Common.writelog(TAG, "otp5.afterTextChanged() 317:OTP in EditText");
                                if (isOnline()) {
                                    verify();
                                } else {
                                    Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                                }
                            }
                        } else {
                            otp4.requestFocus();
                        }
                    }catch (Exception e){
                        Common.writelog(TAG,"otp5.onTextChanged() 330 : Error: "+e.getMessage());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Watcher on the last box. When the earlier boxes are already filled in order, typing
            // here completes the set, so this is where verify() usually fires during normal
            // typing.
            otp6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!otp5.getText().toString().trim().equalsIgnoreCase("")) {
                            otp6.requestFocus();
                            if (!(otp1.getText().toString().trim().equalsIgnoreCase("")
                                    || otp2.getText().toString().trim().equalsIgnoreCase("")
                                    || otp3.getText().toString().trim().equalsIgnoreCase("")
                                    || otp4.getText().toString().trim().equalsIgnoreCase("")
                                    || otp5.getText().toString().trim().equalsIgnoreCase("")
                                    || otp6.getText().toString().trim().equalsIgnoreCase(""))) {
                                Common.writelog(TAG, "otp6.afterTextChanged() 357:OTP in EditText");
                                if (isOnline()) {
                                    verify();
                                } else {
                                    Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
                                }
                            }
                        } else {
                            // Moves focus back to the fifth box.
                            otp5.requestFocus();
                        }
                    }catch (Exception e){
                        Common.writelog(TAG,"otp6.onTextChanged() 370 : Error: "+e.getMessage());
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
            Common.writelog(TAG,"OnCreate:338: Error: "+e.getMessage());
        }
    }

    //Coudown Timer
    public void coudownstart() {
        // Counts down 60000 ms in 1000 ms ticks. A tick at 45000 ms remaining shows "After 45
        // seconds you can Resend OTP."; each call creates and starts a new timer.
        try {
            new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    txtCounter.setText("After " + millisUntilFinished / 1000 + " seconds you can Resend OTP.");
                }

                @Override
                public void onFinish() {
                    txtCounter.setText("Click below Resend OTP If you did not get OTP.");
                    // After the countdown, resend becomes clickable and gets the primary-dark
                    // colour, reversing the muted state set in init() and getResendOtpDetail().
                    btnresend.setClickable(true);
                    btnresend.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                }
            }.start();
        } catch (Exception e) {
            Common.writelog(TAG, "coudownstart() 106 : Error: " + e.getMessage());
        }
    }

    /**
     * Joins the six trimmed boxes into one code, checks it, and posts it with mNumber, mEmail, the
     * device id, the app version code and the platform constant.
     */
    public void verify() {
        String mEtOtpNumber = otp1.getText().toString().trim()
                + otp2.getText().toString().trim()
                + otp3.getText().toString().trim()
                + otp4.getText().toString().trim()
                + otp5.getText().toString().trim()
                + otp6.getText().toString().trim();
        // An OTP passed in from the login screen takes priority over the six boxes once, on the
        // first verification. After that, what the user types is used.
        if (mOtpFromLogin != null && !mOtpFromLogin.isEmpty()) {
            mEtOtpNumber = mOtpFromLogin;
            mOtpFromLogin = "";
        }
        boolean cancel = false;
        // The code must be exactly six characters after trimming. Five filled boxes give, for
        // example, "12345", which shows the toast and sends no request.
        if (TextUtils.isEmpty(mEtOtpNumber) || mEtOtpNumber.trim().length() != 6) {
            Common.showToast(OtpActivity.this,"Please Enter OTP Number.");
            cancel = true;
        }
        if (!cancel) {
            // The keyboard is hidden before the request, so it does not cover the progress bar or
            // the screen that opens next.
            hideKeyboard(OtpActivity.this);
            if (isOnline()) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                try {
                    // Any exception while building or queueing the call is printed, and the
                    // progress bar stays visible.
                    callRetrofitServices().GetVerifyOtp(mNumber,mEmail,mEtOtpNumber,Common.getDeviceId(OtpActivity.this),
                            Constants.COMMON_APP_VERSIONCODE,Constants.sPlatForm).enqueue(
                            new Callback<LoInInfoModel>() {
                                @Override
                                public void onResponse(Call<LoInInfoModel> call,
                                                       Response<LoInInfoModel> response) {
                                    // Retrofit gives a null body for non-2xx responses. Every
                                    // branch below then skips its toast, and only the progress bar
                                    // is hidden.
                                    LoInInfoModel mOtpDetail = response.body();
                                    try {
                                        // A Response value of 1 means success. Any other value, or
                                        // a null one, shows the server's message when there is
                                        // one.
                                        if (mOtpDetail != null && (mOtpDetail.getResponse() != null)
                                                && (mOtpDetail.getResponse() == 1)){
                                            if (mOtpDetail.getData() != null && mOtpDetail.getData().getUserDetails() != null &&
                                                    mOtpDetail.getData().getUserDetails().size() > 0) {
                                                    // An empty or missing employee id is stored as "0",
                                                    // so the supervisor id is always written on a
                                                    // successful verification.
                                                    if (mOtpDetail.getEmpId() != null && !mOtpDetail.getEmpId().isEmpty()){
                                                        Constants.setSuperVisiorUserId(OtpActivity.this, mOtpDetail.getEmpId());
                                                    }else{
                                                        Constants.setSuperVisiorUserId(OtpActivity.this, "0");
                                                    }
                                                    if (mOtpDetail.getData().getUserDetails().get(0).getUserId() != null) {
                                                        // The numeric user id is stored as text through
                                                        // String.valueOf. Mobile, email and username are
                                                        // written only when non-empty, so empty values never
                                                        // overwrite stored ones.
                                                        String mUserId=String.valueOf(mOtpDetail.getData().getUserDetails().get(0).getUserId());
                                                        Constants.setUserId(OtpActivity.this, mUserId);

                                                        if (mOtpDetail.getData().getUserDetails().get(0).getMobile() != null && !mOtpDetail.getData().getUserDetails().get(0).getMobile().isEmpty()) {
                                                            Constants.setUserNumber(OtpActivity.this, mOtpDetail.getData().getUserDetails().get(0).getMobile());
                                                        }
                                                        if (mOtpDetail.getData().getUserDetails().get(0).getEmail() != null && !mOtpDetail.getData().getUserDetails().get(0).getEmail().isEmpty()) {
                                                            Constants.setUserEmail(OtpActivity.this, mOtpDetail.getData().getUserDetails().get(0).getEmail());
                                                        }
                                                        if (mOtpDetail.getData().getUserDetails().get(0).getUsername() != null && !mOtpDetail.getData().getUserDetails().get(0).getUsername().isEmpty()) {
                                                            Constants.setUserName(OtpActivity.this, mOtpDetail.getData().getUserDetails().get(0).getUsername());
                                                        }
                                                        // Profile and company id are reset to empty strings
                                                        // on every successful login.
                                                        Constants.setUserProfile(OtpActivity.this, "");
                                                        Constants.setCompanyId(OtpActivity.this,"");
                                                        //Store the logged-in status

                                                        Constants.setUserLoggedIn(OtpActivity.this, getString(R.string.loggedin));
                                                    // Picks the service base URL from the stored id. For
                                                    // example, "3" selects BASE_URL_TEST and "12"
                                                    // selects BASE_URL. A non-numeric id makes parseInt
                                                    // throw; the catch below logs it, and the values
                                                    // already stored above stay written.
                                                    if (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) {
                                                        Constants.setBaseUrl(OtpActivity.this, Constants.BASE_URL_TEST);
                                                    } else {
                                                        Constants.setBaseUrl(OtpActivity.this, Constants.BASE_URL);
                                                    }
                                                    //Start the Home Activity
                                                    Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                                                    // These flags clear the task, so pressing back in
                                                    // HomeActivity cannot return to this screen or to
                                                    // the login screens before it.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                    onClickAnimation();
                                                    // Closes this screen after starting Home. The
                                                    // progress-bar check below still runs while the
                                                    // activity is finishing.
                                                    finish();

                                                    } else {
                                                        // Reached when the first user detail has no user id.
                                                        // Nothing is stored, and the server message is shown
                                                        // instead.
                                                        if (mOtpDetail != null && mOtpDetail.getMessage() != null && !mOtpDetail.getMessage().isEmpty()) {
                                                            Common.showToast(OtpActivity.this, mOtpDetail.getMessage());
                                                        }
                                                    }

                                            } else {
                                                if (mOtpDetail != null && mOtpDetail.getMessage() != null && !mOtpDetail.getMessage().isEmpty()) {
                                                    Common.showToast(OtpActivity.this, mOtpDetail.getMessage());
                                                }
                                            }
                                        } else {
                                            if (mOtpDetail != null && mOtpDetail.getMessage() != null && !mOtpDetail.getMessage().isEmpty()) {
                                                Common.showToast(OtpActivity.this, mOtpDetail.getMessage());
                                            }
                                        }
                                    } catch (Exception e) {
                                        Common.writelog(TAG,"Verify Otp:onResponse:Error:491::"+e.getMessage()+":::Response ::"+ response.body());
                                    }
                                    // Runs after every response branch, including the logged
                                    // exception case, so the spinner never stays up after a reply.
                                    if (mProgressbar != null && mProgressbar.isShown()) {
                                        mProgressbar.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<LoInInfoModel> call, Throwable t) {
                                    // A transport failure, such as a timeout or no route to host,
                                    // opens the shared web-services error screen.
                                    Common.writelog(TAG,"Verify Otp:onFailure:Error:499::"+t.getMessage());
                                    if (mProgressbar != null && mProgressbar.isShown()) {
                                        mProgressbar.setVisibility(View.GONE);
                                    }
                                    webServicesNotWorkingActivity(OtpActivity.this);
                                }
                            });
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            } else {
                // When offline, the shared no-network screen is opened with a label naming this
                // step.
                noNetworkActivity(OtpActivity.this, "OTP Verify");
            }
        }
    }

    /**
     * Restarts the countdown and disables resend before the request, so a second tap cannot send
     * another request until the new timer ends.
     */
    private void getResendOtpDetail() {
        coudownstart();
        btnresend.setClickable(false);
        btnresend.setTextColor(getResources().getColor(R.color.text_color));
        getResendOTP();
    }

    private void getResendOTP() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Resending reuses the login request with the same number, email, device id and
                // device details that were sent from login.
                callRetrofitServices().GetLoginDetails(mNumber,mEmail,Common.getDeviceId(OtpActivity.this),mDeviceDetails,Constants.COMMON_APP_VERSIONCODE,
                        Constants.sPlatForm).enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        LoginModel mOtpDetail = response.body();
                        // A result flag of 1 means success; the server's message is then shown
                        // when present.
                        if (mOtpDetail != null && mOtpDetail.getResultflag() != null && (mOtpDetail.getResultflag() == 1)) {
                            verify();
                            if (mOtpDetail.getMessage() != null && !mOtpDetail.getMessage().isEmpty()) {
                                Common.showToast(OtpActivity.this, mOtpDetail.getMessage());
                            }
                        } else {
                            if (mOtpDetail != null && mOtpDetail.getMessage() != null && !mOtpDetail.getMessage().isEmpty()) {
                                Common.showToast(OtpActivity.this, mOtpDetail.getMessage());
                            }
                        }
                        // Hidden in both branches. A null body takes the else branch without a
                        // toast.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        // On transport failure the spinner is hidden and the shared web-services
                        // error screen is opened.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(OtpActivity.this);
                    }
                });
            } else {
                Common.showToast(OtpActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Fills the six OTP fields from a received SMS code
    public void recivedSms(String message) {
        try{
            otp1.setText(message.substring(0, 1));
            otp2.setText(message.substring(1, 2));
            otp3.setText(message.substring(2, 3));
            otp4.setText(message.substring(3, 4));
            otp5.setText(message.substring(4, 5));
            otp6.setText(message.substring(5, 6));
        } catch (Exception e) {
            Common.showLog("OtpActivity", "ReceiveSMSRead Error:" + e.getMessage());
            Common.writelog(TAG,"recivedSms() 312 :OPT Set in the EditText: Error: "+e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow behaves like the back button and plays the back animation.
            // Every other item is passed to the superclass.
            if (item.getItemId() == android.R.id.home) {
                super.onBackPressed();
                onBackClickAnimation();
            }

        } catch (Exception e) {
            Common.showLog("ViewCartActivity", "onOptionsItemSelected() Error:118:" + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }
}

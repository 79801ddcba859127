/*
 * Collects a mobile number or email, checks it, and sends it with a device description to the
 * login service through Retrofit; on a success flag it saves the number and email and opens
 * OtpActivity with the returned OTP. The number, email and device text are stored in fields by
 * getLogin before getLoginDetail reads them, so the request and its callback use the values from
 * the latest click. Each accepted attempt also starts the SMS Retriever. A credential picker
 * result, when delivered, fills the number field with a cleaned-up phone id.
 */
package com.ant.jashpackaging.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.LoginModel;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    private static String TAG = "LoginActivity";

    private EditText mMobileedit;
    private EditText mEdtEmail;
    private ProgressBar mProgressbar;
    private TextView mLoginbtn;
    /**
     * String.matches must match the whole input, so only exactly ten digits pass: "9876543210"
     * passes, while "98765 43210" (space) and "+919876543210" (13 characters) fail.
     */
    private String MobilePattern = "[0-9]{10}";
    /**
     * These three fields are overwritten on every click and read later by the asynchronous
     * response callback.
     */
    private String mobilenumber = "";
    private String mDeviceDetails = "";
    private String mEmail = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    private void init() {
        try {
            setTitle(getString(R.string.login));
            setFirebaseEventTrack(LoginActivity.this, getString(R.string.login_Screen_event));

            mMobileedit = findViewById(R.id.mobileedittxt);
            mMobileedit.setText("");
            mMobileedit.setTypeface(sRobotoRegular);

            mEdtEmail = findViewById(R.id.edtEmail);
            mEdtEmail.setTypeface(sRobotoRegular);

            mLoginbtn = findViewById(R.id.loginbtn);
            mLoginbtn.setTypeface(sRobotoBold);

            TextView txt_Message = findViewById(R.id.txtMessage);
            txt_Message.setTypeface(sRobotoMedium);

            mProgressbar = findViewById(R.id.progressbar);

            mLoginbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(LoginActivity.this);
                    getLogin();
                }
            });

            // A failure while building or connecting the client is caught here and logged as a
            // stack trace, so it does not reach the outer handler, which only logs the message.
            try {
                GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        } catch (Exception e) {
            Common.showLog(TAG + "init()", e.getMessage());
        }
    }

    private void getLogin() {
        try {
            hideKeyboard(LoginActivity.this);

            mobilenumber = mMobileedit.getText().toString().trim();
            mEmail = mEdtEmail.getText().toString().trim();

            // Built from the trimmed input and Build values; the same string goes into the request
            // and is forwarded to OtpActivity.
            mDeviceDetails = "Details: Mobile:" + mobilenumber + "||| Email:|||||||" +
                    Build.DEVICE + "|||" + Build.MODEL + "|||" + Build.PRODUCT + "|||" +
                    Build.VERSION.SDK + "|||" + Build.VERSION.RELEASE;

            if (!mobilenumber.isEmpty()) {
                if (mobilenumber.matches(MobilePattern)) {
                    getLoginDetail();
                    // The retriever starts right after the request is queued, before any reply
                    // arrives, so it runs whether or not the login later succeeds.
                    startSmsRecevier();
                }else{
                    Common.showToast(LoginActivity.this, "Enter valid mobile number");
                }
            } else if(!mEmail.isEmpty()){
                getLoginDetail();
                startSmsRecevier();
            }else{
                Common.showToast(LoginActivity.this, "Enter mobile number or Email");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    /**
     * Shows the progress bar only when online, then queues the call asynchronously. Retrofit on
     * Android delivers the callbacks on the main thread, so they can touch views directly.
     */
    private void getLoginDetail() {
        try {

            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<LoginModel> getLoginOtpCall = callRetrofitServices().GetLoginDetails(mobilenumber, mEmail, Common.getDeviceId(LoginActivity.this),
                        mDeviceDetails, Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm);


                getLoginOtpCall.enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel
                                    > call, Response<LoginModel> response) {
                        // body() is null for a non-2xx reply; that case skips both branches and
                        // only hides the progress bar.
                        LoginModel loginModel = response.body();

                        // The flag is a boxed value, so the null check comes before comparing it
                        // with 1 to avoid an unboxing exception. Only 1 counts as success.
                        if (loginModel != null && loginModel.getResultflag() != null && loginModel.getResultflag() == 1) {
                            if (loginModel.getMessage() != null && !loginModel.getMessage().isEmpty()) {
                                Common.showToast(LoginActivity.this, loginModel.getMessage());
                            }
                            // Whichever of mobile or email the user left empty is saved as an
                            // empty string.
                            Constants.setUserNumber(LoginActivity.this, mobilenumber);
                            Constants.setUserEmail(LoginActivity.this, mEmail);

                            Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                            intent.putExtra("DeviceDetail", mDeviceDetails);
                            intent.putExtra("Otp", loginModel.getoTP());
                            startActivity(intent);

                            onClickAnimation();
                        } else if (loginModel != null && loginModel.getMessage() != null && !loginModel.getMessage().isEmpty()) {
                            Common.showToast(LoginActivity.this, loginModel.getMessage());
                        }

                        // Reached on every response path, so the spinner never stays visible after
                        // a reply.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {

                        mProgressbar.setVisibility(View.GONE);
                        // Network or parsing failures hide the spinner and hand off to the base
                        // class's service-failure screen.
                        webServicesNotWorkingActivity(LoginActivity.this);

                    }
                });
            } else {
                // Offline: no progress bar is shown and nothing is queued.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1008 is handled; any other result is ignored here after the base call.
        if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                Credential cred = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                Common.showLog("cred.getId", cred.getId());
                String id = cred.getId();
                if (id != null && !id.isEmpty()) {
                    // Strip formatting and the country code so only the local number remains
                    id = id.replace("-", "").
                            replace("+91", "").
                            replace(" ", "").
                            replace(".", "").
                            replace("(", "").
                            replace(")", "").
                            replace("#", "").
                            replace("*", "").
                            replace("+", "").
                            replace("N", "").
                            replace(";", "").
                            replace("/", "");
                    // Example: "+91 98765-43210" loses "-" to become "+91 9876543210", then "+91"
                    // to become " 9876543210", then the space, leaving "9876543210".
                    mMobileedit.setText(id);
                }
            } else
                Common.showLog("cred.getId", "1008 else");
        }
    }

    /**
     * Only asks Play services to start listening for the verification SMS; success and failure are
     * just logged, and the call does not wait for the task.
     */
    private void startSmsRecevier() {
        try {

            SmsRetrieverClient client = SmsRetriever.getClient(mContext);
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    // Successfully started retriever, expect broadcast intent
                    Common.showLog(TAG, "Successfully started retriever");

                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Common.showLog(TAG, "Failed to start retriever");
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}

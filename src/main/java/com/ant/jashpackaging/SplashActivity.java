/*
 * Launch screen that decides where the app starts. onCreate runs the storage-permission prompt,
 * and every way out of that prompt ends in init. init checks connectivity and then setData reads
 * the installed versionCode. When a user id is stored, the server is first asked whether that user
 * is active, and that answer also picks the live or test base URL; the version check runs after
 * it. A newer server version opens an update dialog. Otherwise clickNextData opens HomeActivity or
 * LoginActivity, usually after a one-second delay.
 */
package com.ant.jashpackaging;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.ant.jashpackaging.activity.LoginActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CheckVersionModel;
import com.ant.jashpackaging.model.CommonStringModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Installed versionCode as read in setData. It is set to 0 when the lookup fails, and 0 skips
     * the server version check and goes straight to the delayed navigation.
     */
    private int currentVersion = 0;
    private ProgressBar mProgressbar;
    /**
     * Delay in milliseconds before clickNextData on the paths that show no dialog.
     */
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // The permission flow runs before anything else. init is reached either directly from
        // checkPermission or later through onRequestPermissionsResult.
        checkPermission();
    }

    public void init()
    {
        if (isOnline()) {
            setData();
        } else {
            noNetworkActivity(this, "Splash");
        }
    }

    /*
     * Check Storage permission
     * */
    public void checkPermission()
    {
        try
        {
            // The permission alert is offered only when isShowingPermissionAlert returns a
            // non-empty value equal to "false", ignoring case. Any other value, including an empty
            // string, goes straight to init.
            if(!isShowingPermissionAlert().isEmpty()&&isShowingPermissionAlert().equalsIgnoreCase("false"))
            {
                // Runtime permission checks apply only from API 23. Older devices skip the prompt
                // and go straight to init.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    // Collects the missing permissions as one comma-joined string. For example,
                    // with both missing it becomes the WRITE name, a comma, then the READ name.
                    String permission = "";
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        permission = permission+"" + Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    }

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        permission = permission+"," + Manifest.permission.READ_EXTERNAL_STORAGE;
                    }

                    // An empty string means both permissions are already granted, so the dialog is
                    // skipped.
                    if (!permission.equals(""))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("App permission");
                        // The dialog cannot be cancelled, so the only way out is Continue, which
                        // always ends in a permission request or in init.
                        builder.setCancelable(false);
                        builder.setMessage("For better user experience allow "+getString(R.string.app_name)+" app to access File storage.\n\n"+
                                getString(R.string.app_name)+" app never uses your personal data.");
                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores "true" through Constants.setPermissionAlert. That is a
                                // value other than the "false" the opening check requires.
                                Constants.setPermissionAlert(SplashActivity.this, "true");
                                try
                                {
                                    if (Build.VERSION.SDK_INT >= 23)
                                    {
                                        // The missing permissions are collected again inside the
                                        // click handler because their state is read at the moment
                                        // the user taps Continue.
                                        String permission = "";
                                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                        {
                                            permission = permission+"" + Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                        }

                                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                        {
                                            permission = permission+"," + Manifest.permission.READ_EXTERNAL_STORAGE;
                                        }
                                        // Splitting on commas turns the joined string back into
                                        // the array of permission names that requestPermissions
                                        // expects.
                                        String newmPermissionArrayData[]=permission.split(",");
                                        // Request code 1. The answer arrives in
                                        // onRequestPermissionsResult, which continues the startup.
                                        ActivityCompat.requestPermissions(SplashActivity.this, newmPermissionArrayData, 1);
                                    }
                                    else
                                    {
                                        init();
                                    }
                                }catch (Exception e)
                                {
                                    // After any exception startup still proceeds through init, so
                                    // the splash does not stop at the dialog.
                                    Common.printStackTrace(e);
                                    init();
                                }
                            }
                        });
                        builder.show();
                    }
                    else
                    {
                        init();
                    }
                }
                else
                {
                    init();
                }
            }
            else
            {
                init();
            }
        }
        catch (Exception e)
        {
            Common.printStackTrace(e);
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init runs whatever the grant results are, so a denied permission does not block startup.
        init();
    }

    public void setData() {

        // The progress bar is looked up here because getUpdateVersion and getUserActiveOrNot both
        // show and hide it. setData must therefore run before either of them.
        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);

        try {
            /* Get Current App Version */
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            // With the version unknown, the code later skips the server version check.
            currentVersion = 0;
        }

        // A stored, non-empty user id sends the flow through getUserActiveOrNot first. That method
        // then runs the same version-or-delay step as the else branch below.
        if(getUserId_2()!=null&&!getUserId_2().isEmpty())
        {
            getUserActiveOrNot();
        }
        else
        {
            if (currentVersion != 0)
            {
                /* Check App Version Update */
                getUpdateVersion();
            }
            else
            {
                /* Open next screen */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickNextData();
                    }
                }, SPLASH_TIME_OUT);
            }
        }
    }

    private void clickNextData() {
        try {
            // HomeActivity opens only when checkUserLogin is true and a non-empty user id is
            // stored. Every other case opens LoginActivity.
            if (checkUserLogin()&&(getUserId_2()!=null&&!getUserId_2().isEmpty())) {

                Intent intent = new Intent(this, HomeActivity.class);
                // These flags clear the existing task and keep it out of recents, so Back from the
                // home screen cannot return to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onClickAnimation();
                finish();
            } else {

                startActivity(new Intent(this, LoginActivity.class));
                onClickAnimation();
                // The splash is finished on both routes so it leaves the back stack.
                finish();
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getUpdateVersion() {
        try {
            if (isOnline()) {
                // The versionCode is sent in text form, for example 42 becomes "42".
                String currVersion = String.valueOf(currentVersion);
                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetCheckUpdateVersion(currVersion).enqueue(new Callback<CheckVersionModel>() {
                    @Override
                    public void onResponse(Call<CheckVersionModel> call, Response<CheckVersionModel> response) {
                        CheckVersionModel map = response.body();
                        // Only a body whose response equals "1", ignoring case, is checked
                        // further. A null body or any other value moves on to the next screen at
                        // once, without the splash delay.
                        if (map != null && map.getResponse() != null && !map.getResponse().isEmpty() && map.getResponse().equalsIgnoreCase("1")) {

                            try {
                                // A missing or non-numeric version is caught below, and the
                                // exception is printed. The flow then moves on to the next
                                // screen.
                                int web_version = Integer.parseInt(map.getVersion().trim());
                                boolean isForce_update = false;
                                // A null force-update flag is treated as an optional update.
                                if (map.getIsforceupdate() != null) {
                                    isForce_update = map.getIsforceupdate();
                                }

                                // For example, a server version of 43 against an installed 42
                                // opens the update dialog. 42 or lower waits SPLASH_TIME_OUT and
                                // then navigates.
                                if (web_version > currentVersion) {
                                    String Playstore_url = "https://play.google.com/store/apps/details?id=com.ant.jashpackaging";
                                    String Playstore_market_url = "market://details?id=com.ant.jashpackaging";
                                    // Non-empty links from the server replace the built-in
                                    // defaults. The first link is the web store page and the
                                    // second is the market link.
                                    if (map.getPlaystoreUrl1() != null && !map.getPlaystoreUrl1().isEmpty()) {
                                        Playstore_url = map.getPlaystoreUrl1();
                                    }
                                    if (map.getPlaystoreUrl2() != null && !map.getPlaystoreUrl2().isEmpty()) {
                                        Playstore_market_url = map.getPlaystoreUrl2();
                                    }
                                    /* Show Update Version Dialog */
                                    showVersionAlert(currentVersion, web_version, isForce_update, Playstore_url, Playstore_market_url);
                                } else {
                                    /* Open next screen */
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clickNextData();
                                        }
                                    }, SPLASH_TIME_OUT);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                /* Open next screen */
                                clickNextData();
                            }
                        } else {
                            /* Open next screen */
                            clickNextData();
                        }
                        // Runs after every branch above, including the caught exception, so the
                        // spinner is hidden once the response has been handled.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CheckVersionModel> call, Throwable t) {

                        // A failed version request does not block startup; the user moves on to
                        // the next screen.
                        mProgressbar.setVisibility(View.GONE);
                        /* Open next screen */
                        clickNextData();
                    }
                });
            } else {
                // Offline at this point hands off to the shared no-network screen instead of
                // navigating.
                noNetworkActivity(this, "Splash");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    public void showVersionAlert(int currentVersion, int webVersion, final boolean isForceUpdated,
                                 final String Url1, final String Url2)
    {
        try
        {
            // The dialog is not cancellable. With a forced update it offers only Continue, which
            // leaves the app for the store. Otherwise it offers NOT NOW and Yes.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            //set Title
            builder.setTitle("Update information");
            //set icon
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            // Setting Dialog Message
            builder.setMessage("Download the latest version for an improved and enhanced experience with added features");
            if (isForceUpdated)
            {
                /* Open the store page (market link first, web link as fallback) */
                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            try
                            {
                                // The market link is tried first. If no installed app can handle
                                // it, the web link is opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url2)));
                            } catch (ActivityNotFoundException e)
                            {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Url1)));
                            }
                            // Closes the splash after opening the store, so the startup flow does
                            // not continue behind it.
                            finish();
                        } catch (Exception e)
                        {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
            else
            {
                builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (isForceUpdated) {
                            try {
                                try {

                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url2)));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Url1)));
                                }
                                finish();
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        } else {
                            // Declining the optional update continues to Home or Login without the
                            // store.
                            clickNextData();
                        }
                    }
                });

                // Yes opens the store and closes the splash, the same as the forced Continue.
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            try {

                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url2)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Url1)));
                            }
                            finish();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception e)
        {
            Common.printStackTrace(e);
        }
    } // Alert Show. End

    private void getUserActiveOrNot() {
        try {
            if (isOnline()) {
                // The spinner stays visible until onResponse or onFailure hides it.
                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetUserIsActive(getUserId_2()).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            CommonStringModel map = response.body();
                            // A result flag of "1", ignoring case, means the stored user may
                            // continue. A null body or any other flag goes to UserNotActive.
                            if (map != null && map.getResultflag() != null && !map.getResultflag().isEmpty() && map.getResultflag().equalsIgnoreCase("1")) {

                                // An IsTestUser value of exactly 1 selects the test base URL. Null
                                // or any other value selects the live one. The choice is made
                                // before the version request is sent.
                                if (map.getIsTestUser() != null && map.getIsTestUser() == 1) {
                                    Constants.setBaseUrl(SplashActivity.this, Constants.BASE_URL_TEST);
                                } else {
                                    Constants.setBaseUrl(SplashActivity.this, Constants.BASE_URL);
                                }

                                // Same rule as in setData: a known version is checked with the
                                // server, while an unknown version only waits and navigates.
                                if (currentVersion != 0) {
                                    /* Check App Version Update */
                                    getUpdateVersion();
                                } else {
                                    /* Open next screen */
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clickNextData();
                                        }
                                    }, SPLASH_TIME_OUT);
                                }

                            } else {
                                UserNotActive(mContext);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception while handling the answer ends the splash with a retry
                            // message instead of navigating.
                            Common.showToast(SplashActivity.this, "Try again later");
                            finish();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }


                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        Common.showToast(SplashActivity.this, "Try again later");
                        // A failed activity check closes the splash rather than letting the user
                        // in.
                        finish();
                    }
                });
            } else {
                noNetworkActivity(this, "Splash");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}

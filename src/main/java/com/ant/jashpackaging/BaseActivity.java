/*
 * Base screen class that the app's activities extend, so each gets the same startup work, helpers
 * and network client. onCreate installs a crash handler, sets mContext and loads the shared Roboto
 * typefaces, and it must run before any other helper here: every preference getter reads the
 * preferences file name through mContext. The private preferences file is the shared state. It
 * holds login status, user id, mobile number, base URL and storage settings, which the getters
 * read and the logout dialogs wipe through Constants. callRetrofitServices ties these together: it
 * picks a base URL from the stored user id, then builds a client whose interceptor adds the stored
 * user id and mobile number as headers to each request. The navigation helpers start a screen and
 * then apply a slide transition, and several of them finish the caller.
 */
package com.ant.jashpackaging;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ant.jashpackaging.activity.LoginActivity;
import com.ant.jashpackaging.activity.NoNetworkActivity;
import com.ant.jashpackaging.activity.WebServicesNotWorkingActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.activity.trip.TripPendingVehicleListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.CrashLog;
import com.ant.jashpackaging.common.ImageValidator;
import com.ant.jashpackaging.common.TouchImageViewHelp;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.networkinterface.RetrofitInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Deprecation warnings are silenced for the whole class because it uses NetworkInfo,
 * CookieSyncManager, removeAllCookie, setCurrentScreen and PackageInfo.versionCode.
 */
@SuppressWarnings("deprecation")
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every screen rather than held per instance.
     */
    public static int sAnimation = R.anim.fade_in;
    /**
     * Assigned in onCreate. The preference getters, the logout dialogs and the request interceptor
     * all go through it, so calling them before onCreate throws a NullPointerException.
     */
    public Context mContext;
    public ActionBarDrawerToggle mToggle;
    /**
     * These fonts are static and reloaded in every onCreate, so all screens see the set loaded by
     * the most recently created activity.
     */
    public static Typeface sRobotoMedium, sRobotoRegular, sRobotoBold, sRobotoitalic, sRobotoBoldItalic;
    public ActionBar mActionBar;
    /**
     * Builder, dialog, inflated layout and zoomable image view of the latest ViewImage popup; each
     * call overwrites all four.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;
    private View mView;
    private TouchImageViewHelp photoView;
    private ImageValidator imageValidator;
    /**
     * Receivers registered through registerReceiverOnce and owned by this activity until
     * releaseReceiver or onDestroy. contains and remove use equals, so matching is by receiver
     * instance unless the receiver overrides equals.
     */
    private final List<BroadcastReceiver> mReceiversKeptTillDestroy = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide handler for uncaught exceptions on any thread, so each screen
        // creation replaces it with a CrashLog bound to the newest activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLog(BaseActivity.this));
        mContext = BaseActivity.this;
        sRobotoMedium = null;
        sRobotoRegular = null;
        sRobotoBold = null;
        sRobotoitalic = null;
        // createFromAsset throws when a font file is absent from assets, which would make onCreate
        // fail for every screen.
        sRobotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        sRobotoRegular = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
        sRobotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        sRobotoitalic = Typeface.createFromAsset(getAssets(), "roboto_italic.ttf");
        sRobotoBoldItalic = Typeface.createFromAsset(getAssets(), "roboto_bolditalic.ttf");
    }

    /**
     * Registers the receiver the first time a screen's onResume asks and keeps it while the screen
     * is paused, as the screens opened above a list send its update broadcast; onDestroy
     * unregisters it.
     */
    public void registerReceiverOnce(BroadcastReceiver receiver, IntentFilter filter) {
        // Only the first registration of a receiver takes effect: a later call with the same
        // receiver but a different filter or flags is ignored, and the first filter stays in
        // force.
        if (!mReceiversKeptTillDestroy.contains(receiver)) {
            registerReceiver(receiver, filter);
            mReceiversKeptTillDestroy.add(receiver);
        }
    }

    /** As registerReceiverOnce above, with the registration flags (e.g. Context.RECEIVER_NOT_EXPORTED). */
    public void registerReceiverOnce(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (!mReceiversKeptTillDestroy.contains(receiver)) {
            registerReceiver(receiver, filter, flags);
            mReceiversKeptTillDestroy.add(receiver);
        }
    }

    /**
     * Unregisters, before the screen is destroyed, a receiver registered through
     * registerReceiverOnce (a fragment whose view goes away); nothing if it is not registered.
     */
    public void releaseReceiver(BroadcastReceiver receiver) {
        // Receivers that were registered directly with registerReceiver are not in the list, so
        // this call leaves them registered.
        if (mReceiversKeptTillDestroy.remove(receiver)) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The try ensures super.onDestroy still runs if unregisterReceiver throws, as it does
            // for a receiver that is no longer registered. If one throws, the receivers after it
            // in the list are not reached.
            for (BroadcastReceiver receiver : mReceiversKeptTillDestroy) {
                unregisterReceiver(receiver);
            }
            mReceiversKeptTillDestroy.clear();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onDestroy();
    }

    /**
     * Returns true only when the stored value equals the loggedin string resource. A missing key
     * defaults to the notloggedin text, and that or any other value gives false.
     */
    public boolean checkUserLogin() {
        String loginstatus = getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("loginkey", getString(R.string.notloggedin));
        if (loginstatus.equals(getString(R.string.loggedin))) {
            return true;
        } else if (loginstatus.equals(getString(R.string.notloggedin))) {

        }
        return false;
    }

    /**
     * Falls back to Constants.BASE_URL when nothing is stored. callRetrofitServices reads this
     * right after its Constants.setBaseUrl call.
     */
    public String getBaseUrl() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("multipledaynamicBaseUrl", Constants.BASE_URL);
    }

    /**
     * Returns the stored text, not a boolean; it is "false" when the key was never written.
     */
    public String isShowingPermissionAlert() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("permissionkey", "false");
    }

    public String getAdmobDisplay() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("admobDisplay", "");
    }

    /**
     * User id kept as text, empty when absent. callRetrofitServices and the summary navigators
     * parse it with Integer.parseInt and catch the exception a non-numeric value causes. The
     * interceptor sends it as the UserId header.
     */
    public String getUserId_2() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("Useridkey", "");
    }

    /**
     * Both a missing key and a stored empty string come back as "0", so callers never receive
     * empty text from this getter.
     */
    public String getSuperVisiorUserId() {
        String SuperVisiorUserId = getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("SuperVisiorUseridkey", "0");
        if (SuperVisiorUserId == null || SuperVisiorUserId.isEmpty()) {
            SuperVisiorUserId = "0";
        }
        return SuperVisiorUserId;
    }

    public String getUserName() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("Usernamekey", "");
    }

    public String getUserMobileNumber() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("Usernumberkey", "");
    }

    public String getUserEmail() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("UserEmailkey", "");
    }

    public String getCompanyId() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("companyIdKey", "");
    }

    public String getUserProfile() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("Userprofilekey", "");
    }

    public String getNotificationCount() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("notificationCount", "");
    }

    /**
     * When no value has been stored, each of these FTP getters returns its own literal default
     * instead of empty text.
     */
    public String getFTPHost() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("ftpHostKey", "203.0.113.10");
    }

    public String getFTPPassword() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("ftpPasswordKey", "FTP_PASSWORD_PLACEHOLDER");
    }

    public String getFTPUserId() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("ftpUserIdKey", "FTP_USER_PLACEHOLDER");
    }

    public String getFTPFolder() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("ftpFolderKey", "");
    }

    /**
     * The S3 getters return empty text when the keys were never stored, so callers must check for
     * emptiness before using them.
     */
    public String getS3BucketName() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("s3BucketKey", "");
    }

    public String getS3AccessKey() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("s3AccessKey", "");
    }

    public String getS3SecretKey() {
        return getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE).getString("s3SecretKey", "");
    }

    public boolean checkEmail(String email) {
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pat = Pattern.compile(emailPattern);
        return pat.matcher(email).matches();
    }

    /**
     * Lookaheads require at least one digit, one lowercase letter, one uppercase letter and one of
     * @#$%!*?&, and matches() applies the 8 to 32 length to the whole input. "Abcdef1!" passes
     * with 8 characters; "abcdef1!" fails because it has no uppercase letter.
     */
    public boolean checkPassword(String password) {
        String passPatern = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%!*?&]).{8,32})";
        Pattern pat = Pattern.compile(passPatern);
        return pat.matcher(password).matches();
    }

    /**
     * Returns false when there is no active network. Because every check must pass, a network
     * still connecting also returns false, since the final isConnected call rejects it.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Does nothing when no view has focus, since the window token is taken from the focused view.
     * Exceptions are swallowed, so callers never see a failure.
     */
    public void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                IBinder b = activity.getCurrentFocus().getWindowToken();
                if (b != null && inputManager != null)
                    inputManager.hideSoftInputFromWindow(b, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SHOW_IMPLICIT is only a request, and the system may ignore it, for example when the EditText
     * does not hold focus.
     */
    public void showKeyboard(Activity activity, EditText edtext) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(edtext, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the no-network screen with the default "mainactivity" location and then finishes the
     * given activity, so pressing back does not return to it. The transition is applied right
     * after startActivity, which is when overridePendingTransition takes effect.
     */
    public void noNetworkActivity(Activity activity) {
        Intent intent = new Intent(activity, NoNetworkActivity.class);
        intent.putExtra("Location", "mainactivity");
        startActivity(intent);
        onClickAnimation();
        activity.finish();
    }

    /**
     * Same flow as the overload above, passing the caller-chosen location in the "Location" extra.
     */
    public void noNetworkActivity(Activity activity, String location) {
        Intent intent = new Intent(activity, NoNetworkActivity.class);
        intent.putExtra("Location", location);
        startActivity(intent);
        onClickAnimation();
        activity.finish();
    }

    /**
     * Replaces the given activity with the service-failure screen; no extras are passed.
     */
    public void webServicesNotWorkingActivity(Activity activity) {
        Intent intent = new Intent(activity, WebServicesNotWorkingActivity.class);
        startActivity(intent);
        onClickAnimation();
        activity.finish();
    }

    /**
     * Shows a confirmation dialog. NO only closes it. YES wipes the session only if the user is
     * still logged in; otherwise it does nothing beyond the dialog closing.
     */
    public void logOutDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.msg_alert);
        builder.setMessage(R.string.Logout_Message);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (checkUserLogin() == true) {
                        try {
                            // Cookie removal has its own try, so a failure here does not stop the
                            // stored data, the cache and the app folder from being cleared below.
                            CookieSyncManager.createInstance(context);
                            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                            cookieManager.removeAllCookie();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The data is cleared before LoginActivity starts, so the login screen
                        // opens on an empty session. Common.CreateFolder supplies the directory
                        // that deleteDir removes.
                        Constants.setCleareData(context);
                        Constants.deleteCache(context);
                        Constants.deleteDir(Common.CreateFolder());
                        Intent intent = new Intent(context, LoginActivity.class);
                        // These flags together clear the whole task, so back from the login screen
                        // cannot reach screens opened by the logged-out user.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        onClickAnimation();
                        finish();
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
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

    /**
     * Same wipe as logOutDialog, but it only finishes this screen and opens no login screen. The
     * dialog has a single YES button.
     */
    public void UserNotActive(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.msg_alert);
        builder.setMessage("User Not Active Try Again Later.");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (checkUserLogin() == true) {
                        try {
                            CookieSyncManager.createInstance(context);
                            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                            cookieManager.removeAllCookie();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Constants.setCleareData(context);
                        Constants.deleteCache(context);
                        Constants.deleteDir(Common.CreateFolder());
                        finish();
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });
        builder.show();
    }

    public void HomePage(Context context) {
        // NEW_TASK with CLEAR_TASK makes HomeActivity the only screen in the task. NEW_TASK also
        // lets this start from a context that is not an activity.
        Intent intent1 = new Intent(context, HomeActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent1);
        onBackClickAnimation();
    }

    /**
     * A null link becomes empty text, so the shared message still sends with just the heading
     * line.
     */
    public void shareWishLink(String URL) {
        try {
            String ProfileLink = URL;
            if (ProfileLink == null)
                ProfileLink = "";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            // Html.fromHtml returns a Spanned, and string concatenation turns it into plain text,
            // so any markup in the link is dropped rather than sent.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + Html.fromHtml("Check out on Acme Crates!") + "\n" + Html.fromHtml(ProfileLink));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out what I found on Acme Crates! ");
            // createChooser shows the app picker on every share instead of reusing a default app.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Unlike checkEmail, this is null-safe: TextUtils.isEmpty returns true for null or empty
     * input, so false comes back before the platform EMAIL_ADDRESS pattern is applied.
     */
    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Each of these helpers gives overridePendingTransition an enter and an exit animation. They
     * take effect only when called right after startActivity or finish, which is why the
     * navigation helpers call them immediately after starting a screen.
     */
    public void onClickAnimation() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onBackClickAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onBottomTopAnimation() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public void onTopBottomAnimation() {
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }

    /**
     * Routes a dashboard code to a screen, but only when online; offline it shows a connection
     * toast and nothing else. "1" opens the vehicle list, "2" and "3" open maintenance with
     * FromPosition 0 and 1, "4" opens the unassigned-driver web page and "5" opens pending trips.
     * Comparison ignores case.
     */
    public void onClickVehicleSummary(Context context, String inttype, String strName) {
        try {
            String urlUnassigndDriver = "https://api.acmecrates.example/ReportDetail/UnassignedDriver?IsConductor=0";
            if (isOnline() == true) {
                // Called before the code is checked, so it runs even when inttype is null, empty
                // or matches no branch.
                MyApplication.clearStack();

                if (inttype != null && !inttype.isEmpty()) {
                    if (inttype.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, VehicleListActivitiy.class);
                        intent.putExtra("HTitle", "Vehicle List");
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("2")) {
                        Intent intent = new Intent(context, VehicleMaintenanceListNewActivitiy.class);
                        intent.putExtra("HTitle", "Vehicle Maintenance");
                        intent.putExtra("FromPosition", 0);
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("3")) {
                        Intent intent = new Intent(context, VehicleMaintenanceListNewActivitiy.class);
                        intent.putExtra("HTitle", "Vehicle Maintenance");
                        intent.putExtra("FromPosition", 1);
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("4")) {
                        // A stored user id of 4 or less switches the page to the testapi host; "2"
                        // becomes testapi and "10" keeps the first URL. A non-numeric id throws,
                        // is logged, and also keeps the first URL.
                        try {
                            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                                int userId = Integer.parseInt(getUserId_2());
                                if (userId <= 4) {
                                    urlUnassigndDriver = "https://testapi.acmecrates.example/ReportDetail/UnassignedDriver?IsConductor=0";
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("isFromActivity", "Other");
                        intent.putExtra("url", urlUnassigndDriver);
                        intent.putExtra("HTitle", "UnAssigned Driver List");
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("5")) {
                        Intent intent = new Intent(context, TripPendingVehicleListActivity.class);
                        intent.putExtra("HTitle", "All UnAssign Vehicle List");
                        context.startActivity(intent);
                        onClickAnimation();
                    }
                }
            } else {
                Common.showToast(context, context.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Routes the same codes to the same screens, with the same online check and user-id URL
     * switch, as onClickVehicleSummary.
     */
    public void onClickHrSummary(Context context, String inttype, String strName) {
        try {
            String urlUnassigndDriver = "https://api.acmecrates.example/ReportDetail/UnassignedDriver?IsConductor=0";
            if (isOnline() == true) {
                MyApplication.clearStack();

                if (inttype != null && !inttype.isEmpty()) {
                    if (inttype.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, VehicleListActivitiy.class);
                        intent.putExtra("HTitle", "Vehicle List");
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("2")) {
                        Intent intent = new Intent(context, VehicleMaintenanceListNewActivitiy.class);
                        intent.putExtra("HTitle", "Vehicle Maintenance");
                        intent.putExtra("FromPosition", 0);
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("3")) {
                        Intent intent = new Intent(context, VehicleMaintenanceListNewActivitiy.class);
                        intent.putExtra("HTitle", "Vehicle Maintenance");
                        intent.putExtra("FromPosition", 1);
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("4")) {
                        try {
                            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                                int userId = Integer.parseInt(getUserId_2());
                                if (userId <= 4) {
                                    urlUnassigndDriver = "https://testapi.acmecrates.example/ReportDetail/UnassignedDriver?IsConductor=0";
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("isFromActivity", "Other");
                        intent.putExtra("url", urlUnassigndDriver);
                        intent.putExtra("HTitle", "UnAssigned Driver List");
                        context.startActivity(intent);
                        onClickAnimation();
                    } else if (inttype.equalsIgnoreCase("5")) {
                        Intent intent = new Intent(context, TripPendingVehicleListActivity.class);
                        intent.putExtra("HTitle", "All UnAssign Vehicle List");
                        context.startActivity(intent);
                        onClickAnimation();
                    }
                }
            } else {
                Common.showToast(context, context.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the keyboard is hidden and the reverse slide applied
        // while this screen is finishing.
        super.onBackPressed();
        try {
            hideKeyboard(BaseActivity.this);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The screen name and the activity's class name are sent together. The user id is set only
     * when one is stored, so an empty id leaves any earlier analytics user id unchanged.
     */
    public void setFirebaseEventTrack(Activity mActivity, String firebaseTrackLocationName) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
            mFirebaseAnalytics.setCurrentScreen(mActivity, firebaseTrackLocationName, mActivity.getLocalClassName());
            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                mFirebaseAnalytics.setUserId(getUserId_2());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads the picture as a bitmap and replaces Glide's default display with a circular drawable,
     * so the image shows as a round avatar. The user_bg_image drawable shows while loading and on
     * error.
     */
    public void LoadImageFromURLRound(final ImageView imageView, Context context, String imageURL, boolean isCached) {
        imageValidator = new ImageValidator();
        if (imageURL != null && !imageURL.isEmpty()) {
            Glide.with(context).asBitmap().load(imageURL).centerCrop().placeholder(R.drawable.user_bg_image).error(R.drawable.user_bg_image).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    try {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
        } else {
            // With no URL, the placeholder drawable itself is loaded, so the view still shows the
            // default image cropped to a circle.
            Glide.with(context).asBitmap().load(R.drawable.user_bg_image).centerCrop().placeholder(R.drawable.user_bg_image).error(R.drawable.user_bg_image).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    try {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
        }
    }

    /**
     * Both branches build the same request: disk caching of original and transformed data, HIGH
     * priority and no crossfade. No placeholder or error drawable is set.
     */
    public void LoadImageFromURL(ImageView imageView, Context context, String imageURL, boolean isCached) {
        try {
            imageValidator = new ImageValidator();
            RequestOptions options = new RequestOptions();
            if (isCached) {
                Glide.with(context).asBitmap().load(imageURL).apply(options).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(imageURL).apply(options).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Builds exactly the same Glide request as LoadImageFromURL, which also sets no placeholder.
     */
    public void LoadImageFromURLNoPlaceHolder(ImageView imageView, Context context, String imageURL, boolean isCached) {
        try {
            imageValidator = new ImageValidator();
            RequestOptions options = new RequestOptions();
            if (isCached) {
                Glide.with(context).asBitmap().load(imageURL).apply(options).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(imageURL).apply(options).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Returns the current time boxed as a Long, so callers comparing values should use equals
     * rather than ==.
     */
    public static Long GetTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the text after the last dot. "a/photo.jpg" gives "jpg", but "a/photo.jpg?v=1" gives
     * "jpg?v=1". With no dot, lastIndexOf is -1 and substring(0) returns the whole URL; null or
     * empty input gives "".
     */
    public String getUrlTypeName(String url) {
        String extension = "";
        try {
            if (url != null && !url.isEmpty()) {
                int i = url.lastIndexOf(".");
                extension = url.substring(i + 1);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return extension;
    }

    /**
     * Collapses each run of commas into one, then drops a single trailing comma. "a,,b,," becomes
     * "a,b," and then "a,b". A leading comma is kept. Null or empty input returns "".
     */
    public static String removeLastComma(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            str = str.replaceAll("(,)+", ",");
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return str;
    }

    /**
     * Same steps as removeLastComma, with '#': "x##y#" becomes "x#y#" and then "x#y".
     */
    public static String removeLastHash(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            str = str.replaceAll("(#)+", "#");
            if (str.endsWith("#")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return str;
    }

    public static String removeLastAtTheRate(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            str = str.replaceAll("(@)+", "@");
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return str;
    }

    /**
     * Collapses repeated "$$" pairs into one pair, then, if the text ends with '$', cuts the last
     * two characters. "a$$$$" becomes "a$$" and then "a".
     */
    public static String removeLast2Dollar(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            // In the replacement, each backslash-escaped dollar is a literal '$'; an unescaped '$'
            // would be read as a group reference.
            str = str.replaceAll("(\\$\\$)+", "\\$\\$");
            if (str.endsWith("$")) {
                str = str.substring(0, str.length() - 2);
            }
            return str;
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return str;
    }

    /**
     * Collapses repeated "##@@" into one, then, if the text ends with '@', cuts four characters,
     * the length of one separator. "x##@@##@@" becomes "x##@@" and then "x".
     */
    public static String removeLast2Hash(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            str = str.replaceAll("(##@@)+", "##@@");
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 4);
            }
            return str;
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return str;
    }

    /**
     * Shows the image in a popup dialog using a zoomable view from image_view_layout. The layout
     * is inflated without a parent because the dialog supplies one through setView.
     */
    public void ViewImage(Context context, String image) {
        try {
            mBuilder = new AlertDialog.Builder(context);
            mView = getLayoutInflater().inflate(R.layout.image_view_layout, null);
            photoView = mView.findViewById(R.id.img_pager_item);
            Glide.with(context).load(image).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
            mBuilder.setView(mView);
            mDialog = mBuilder.create();
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void blinkTextView(TextView textView) {
        try {
            // Fades from invisible to fully visible over 500 ms, then reverses and repeats
            // forever, so the text blinks about once a second after a 20 ms start delay. It
            // continues until the view's animation is cleared.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            textView.startAnimation(anim);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Builds a new OkHttp client and Retrofit service on every call; nothing is cached between
     * calls.
     */
    public RetrofitInterface callRetrofitServices() {
        // Users with an id up to 4 are routed to the test server
        try {
            // "3" selects BASE_URL_TEST; "12", an empty id or no id selects BASE_URL.
            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                int userId = Integer.parseInt(getUserId_2());
                if (userId <= 4) {
                    Constants.setBaseUrl(BaseActivity.this, Constants.BASE_URL_TEST);
                } else {
                    Constants.setBaseUrl(BaseActivity.this, Constants.BASE_URL);
                }
            } else {
                Constants.setBaseUrl(BaseActivity.this, Constants.BASE_URL);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
            // A non-numeric id makes parseInt throw, and this catch falls back to BASE_URL.
            Constants.setBaseUrl(BaseActivity.this, Constants.BASE_URL);
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor writes nothing; raising it would log traffic for
        // every request.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect and read timeouts are 180 seconds each.
        httpClient.connectTimeout(3 * 60, TimeUnit.SECONDS);
        httpClient.readTimeout(3 * 60, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder().header("Accept", "application/json");
                // The headers are read from preferences when each request runs, not when the
                // client is built, so a later login or logout is reflected in calls made by this
                // same instance.
                requestBuilder.addHeader("DeviceId", Common.getDeviceId(mContext));
                requestBuilder.addHeader("UserId", getUserId_2());
                requestBuilder.addHeader("MobileNumber", getUserMobileNumber());

                try {
                    PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                    String appVersion = pInfo.versionName;
                    // versionCode is deprecated, which is one reason for the class-level warning
                    // suppression. If the package lookup fails, both version headers are omitted
                    // but the request still proceeds.
                    int appVersionCode = pInfo.versionCode;
                    requestBuilder.addHeader("Version", appVersion);
                    requestBuilder.addHeader("VersionCode", String.valueOf(appVersionCode));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Request request = requestBuilder.build();
                // Each outgoing request, headers included, is passed to Common.writelog.
                Common.writelog("BaseActivity 522", "Request: " + request);
                return chain.proceed(request);
            }
        });
        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();
        // Retrofit requires the base URL to end with "/" and throws IllegalArgumentException
        // otherwise, so every stored or default base URL must keep that slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
        return retrofit.create(RetrofitInterface.class);
    }

    /**
     * synchronized covers only creating and starting the thread; the method returns straight away,
     * and the network call runs later on Retrofit's own threads through enqueue.
     */
    public synchronized void registerDeviceToken(final Context context, final String deviceId, final String FCMId, final String UserId, final String MobileNumber) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // deviceId, UserId and FCMId must all be non-empty, or nothing is sent;
                    // MobileNumber is not checked.
                    if (deviceId != null && !deviceId.isEmpty() && UserId != null && !UserId.isEmpty() && FCMId != null && !FCMId.isEmpty()) {
                        if (Common.isOnline(context)) {
                            RetrofitInterface retrofitInterface = callRetrofitServices();
                            retrofitInterface.getRegisterDevice(UserId, deviceId, FCMId, MobileNumber, Constants.sPlatForm).enqueue(new Callback<CommonStringModel>() {
                                @Override
                                public void onResponse(Call<CommonStringModel> call, retrofit2.Response<CommonStringModel> response) {
                                    CommonStringModel model = response.body();
                                    if (model != null) {
                                        // The token is stored through Constants.setTokenId only
                                        // when resultflag equals "1", ignoring case. Any other
                                        // flag or a null body stores nothing.
                                        if (model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                            Constants.setTokenId(context, FCMId);
                                        }
                                    }
                                }

                                // Failures are ignored, so the token is not stored and nothing
                                // reports the error.
                                @Override
                                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        };
        thread.start();
    }

    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout, so LARGE and XLARGE screens count as tablets, while
        // SMALL and NORMAL screens do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Clears the signature directory on a background thread and returns at once, so callers must
     * not assume the files are gone when it returns.
     */
    public synchronized void deleteSignFileStorage() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    File dir = new File(Constants.SIGN_FILE_PATH);
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        // Deletes only the direct children. File.delete fails for a non-empty
                        // subdirectory, and its result is ignored.
                        for (int i = 0; i < children.length; i++) {
                            File file = new File(dir, children[i]);
                            boolean ss = file.delete();
                        }
                    }
                    // Runs even when the path was not a directory, so the signature folder can be
                    // created when it is missing.
                    Common.CreateSignFolder();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        };
        thread.start();
    }
}

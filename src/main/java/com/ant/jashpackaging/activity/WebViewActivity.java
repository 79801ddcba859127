/*
 * Loads the URL passed in the launching intent into a WebView and shows a summary panel above it.
 * The panel is filled by a Retrofit call chosen from the "isFromActivity" extra: HR counts for
 * "HR", vehicle counts otherwise. onCreate reads the extras, init sets the title, and loadData
 * configures and loads the WebView; onResume re-runs the summary request each time the screen
 * comes back. The page can be printed to an A4 PDF through savePdf, which is guarded by allowSave
 * and retried from onRequestPermissionsResult once storage permission is granted. Page downloads
 * go to DownloadManager, and file inputs open a camera/gallery chooser whose pending WebView
 * callbacks are kept in fields until onActivityResult completes them.
 */
package com.ant.jashpackaging.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.HrSummaryModel;
import com.ant.jashpackaging.model.VehicleSummaryModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on helpers inherited from BaseActivity, such as isOnline(), callRetrofitServices(),
 * getUserId_2() and the click animations, to gate and issue its network calls and transitions.
 */
public class WebViewActivity extends BaseActivity {

    private TextView mBtnPrintNow;
    private ProgressBar mProgressbar;
    private WebView mWebView;
    /**
     * All three default to an empty string so an intent without extras leaves them non-null.
     * mTempUrl is both the page to load and the "failurl" handed to NoNetworkActivity on a load
     * error. A non-empty mIsFromNotification makes back navigation call HomePage first. mTitle
     * feeds the action bar title and the PDF notification title.
     */
    private String mTempUrl = "", mIsFromNotification = "", mTitle = "";
    private Menu mMenu;
    private ValueCallback<Uri> mUM;
    private ValueCallback<Uri[]> mUMA;
    /**
     * Both request codes are 1, so onActivityResult tells the two chooser flows apart by SDK
     * level, not by request code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Pending callback from the legacy openFileChooser overloads; it is completed and cleared in
     * the SDK 19 and below branch of onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It is cleared after delivery so WebView can open
     * another chooser, and an older one is completed with null before being replaced.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * "file:" plus the absolute path of the temp image handed to the camera; used as the chosen
     * file when the chooser returns no data string.
     */
    private String mCameraPhotoPath;
    /**
     * "Salary" forces sensor landscape in onCreate and "HR" selects the HR summary in onResume;
     * any other value, including the default "other", selects the vehicle summary.
     */
    private String mIsFrom = "other";

    /**
     * Channel used for the "Pdf Downloaded" notification; it is registered on Android O and later
     * at each successful save.
     */
    private static String CHANNEL_ID = "General_channel_id";
    private static String CHANNEL_NAME = "General";
    private static String CHANNEL_DESCRIPTION = "General Notification";
    /**
     * Request code for the storage-permission request in savePdf; onRequestPermissionsResult only
     * acts on this code, so the camera requests made with code 1 never restart a PDF save.
     */
    private int PERMISSION_REQUEST = 0;
    /**
     * Re-entrancy guard for savePdf. It is set to false while a render is in flight and set back
     * to true in both print callbacks and when permission has to be requested.
     */
    private boolean allowSave = true;
    /**
     * Set by the refresh menu item so the next loadData blanks the old page and clears history
     * before reloading; loadData resets it immediately.
     */
    private boolean isFromRefresh = false;
    /**
     * File Uri of the photo target in the legacy chooser; returned to mUploadMessage when the
     * camera finishes with a null result intent.
     */
    private Uri mCapturedImageURI = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        MyApplication.mActivityList.add(this);
        // Each getString falls back to its default when a key is absent. A launch with no extras
        // therefore loads an empty URL under the app-name title.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFrom = getIntent().getExtras().getString("isFromActivity", "other");
            mTempUrl = getIntent().getExtras().getString("url", "");
            Common.showLog("mTempUrl:", mTempUrl);
            mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");
            // The comparison ignores case, so "salary" or "SALARY" also locks the screen to
            // landscape, following the sensor.
            if (mIsFrom != null && !mIsFrom.isEmpty() && mIsFrom.equalsIgnoreCase("Salary")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
        // Runs after the extras are read because both the title and the URL come from them.
        init();
    }

    /**
     * The title is set only when an action bar exists. loadData still runs without one, and any
     * exception is only logged, leaving the screen as far as it got.
     */
    public void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle(getString(R.string.app_name));
                }
            }
            loadData();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Wires the five vehicle-count labels to onClickVehicleSummary and fills them from
     * getVehicleSummary when isOnline() is true. Nothing here hides the panel; it is only made
     * visible after a successful response.
     */
    private void initSummary() {
        try {
            final View llSummaryView = findViewById(R.id.llSummaryView);
            final TextView txtTotalVehicleCount = findViewById(R.id.txtTotalVehicleCount);
            final TextView txtPlannedVehicleCount = findViewById(R.id.txtPlannedVehicleCount);
            final TextView txtMaintenanceVehicleCount = findViewById(R.id.txtMaintenanceVehicleCount);
            final TextView txtAssingDriverPendingVehicle = findViewById(R.id.txtAssingDriverPendingVehicle);
            final TextView txtTripUnAssingVehicleCount = findViewById(R.id.txtTripUnAssingVehicleCount);

            // The five labels each pass their own code, "1" to "5" in layout order, to
            // onClickVehicleSummary with an empty second argument.
            txtTotalVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(WebViewActivity.this, "1", "");
                }
            });
            txtPlannedVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(WebViewActivity.this, "2", "");
                }
            });
            txtMaintenanceVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(WebViewActivity.this, "3", "");
                }
            });
            txtAssingDriverPendingVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(WebViewActivity.this, "4", "");
                }
            });
            txtTripUnAssingVehicleCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickVehicleSummary(WebViewActivity.this, "5", "");
                }
            });

            try {
                if (isOnline()) {
                    // Retrofit delivers these callbacks on the main thread on Android, so the
                    // labels can be updated directly in onResponse.
                    callRetrofitServices().getVehicleSummary(getUserId_2()).enqueue(new Callback<VehicleSummaryModel>() {
                        @Override
                        public void onResponse(Call<VehicleSummaryModel> call, Response<VehicleSummaryModel> response) {
                            try {
                                VehicleSummaryModel vehicleSummaryModel = response.body();
                                // Only a body whose response field equals "1", ignoring case,
                                // counts as success; any other body leaves the labels and panel
                                // unchanged.
                                if (vehicleSummaryModel != null
                                        && vehicleSummaryModel.getResponse() != null
                                        && !vehicleSummaryModel.getResponse().isEmpty()
                                        && vehicleSummaryModel.getResponse().equalsIgnoreCase("1")) {

                                    if (vehicleSummaryModel.getData() != null) {
                                        // Each label is updated only when its count is non-empty,
                                        // so a blank value keeps the layout's text. For example, a
                                        // total of "12" gives the txtTotalVehicle string, a space,
                                        // then "12".
                                        if (vehicleSummaryModel.getData().getTotalVehicleCount() != null && !vehicleSummaryModel.getData().getTotalVehicleCount().isEmpty()) {
                                            txtTotalVehicleCount.setText(getString(R.string.txtTotalVehicle) + " " + vehicleSummaryModel.getData().getTotalVehicleCount());
                                        }
                                        if (vehicleSummaryModel.getData().getPlannedVehicleCount() != null && !vehicleSummaryModel.getData().getPlannedVehicleCount().isEmpty()) {
                                            txtPlannedVehicleCount.setText(getString(R.string.txtTotalPlanVehicle) + " " + vehicleSummaryModel.getData().getPlannedVehicleCount());
                                        }
                                        if (vehicleSummaryModel.getData().getMaintenanceVehicleCount() != null && !vehicleSummaryModel.getData().getMaintenanceVehicleCount().isEmpty()) {
                                            txtMaintenanceVehicleCount.setText(getString(R.string.txtTotalMaintenanceVehicle) + " " + vehicleSummaryModel.getData().getMaintenanceVehicleCount());
                                        }
                                        if (vehicleSummaryModel.getData().getAssignDriverPendingVehicleCount() != null && !vehicleSummaryModel.getData().getAssignDriverPendingVehicleCount().isEmpty()) {
                                            txtAssingDriverPendingVehicle.setText(getString(R.string.txtTotalAssignDriverPendingVehicle) + " " + vehicleSummaryModel.getData().getAssignDriverPendingVehicleCount());
                                        }
                                        if (vehicleSummaryModel.getData().getTripUnAssignVehicleCount() != null && !vehicleSummaryModel.getData().getTripUnAssignVehicleCount().isEmpty()) {
                                            txtTripUnAssingVehicleCount.setText(getString(R.string.txtTripAssignVehicle) + " " + vehicleSummaryModel.getData().getTripUnAssignVehicleCount());
                                        }
                                        // The panel is shown whenever the data object is present,
                                        // even if every count was blank.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        // Failures are ignored; the panel keeps whatever state it had.
                        @Override
                        public void onFailure(Call<VehicleSummaryModel> call, Throwable t) {
                        }
                    });
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * HR counterpart of initSummary. It calls GetHrSummary with "0" and an empty string as fixed
     * extra arguments and reads day-shift and night-shift attendance counts plus the total payable
     * salary.
     */
    private void initHRSummary() {
        try {
            final View llSummaryView = findViewById(R.id.llHrSummaryView);
            final TextView txtDayTotal = findViewById(R.id.txtDayTotal);
            final TextView txtDayPresent = findViewById(R.id.txtDayPresent);
            final TextView txtDayLeave = findViewById(R.id.txtDayLeave);
            final TextView txtDayAbsent = findViewById(R.id.txtDayAbsent);
            final TextView txtDayUnrecorded = findViewById(R.id.txtDayUnrecorded);
            final TextView txtNeightTotal = findViewById(R.id.txtNeightTotal);
            final TextView txtNeightPresent = findViewById(R.id.txtNeightPresent);
            final TextView txtNeightLeave = findViewById(R.id.txtNeightLeave);
            final TextView txtNeightAbsent = findViewById(R.id.txtNeightAbsent);
            final TextView txtNeightUnrecorded = findViewById(R.id.txtNeightUnrecorded);
            final TextView txtTotalSalaryExpense = findViewById(R.id.txtTotalSalaryExpense);

            try {
                if (isOnline()) {
                    callRetrofitServices().GetHrSummary(getUserId_2(), "0", "").enqueue(new Callback<HrSummaryModel>() {
                        @Override
                        public void onResponse(Call<HrSummaryModel> call, Response<HrSummaryModel> response) {
                            try {
                                HrSummaryModel hrSummaryModel = response.body();
                                if (hrSummaryModel != null
                                        && hrSummaryModel.getResponse() != null
                                        && !hrSummaryModel.getResponse().isEmpty()
                                        && hrSummaryModel.getResponse().equalsIgnoreCase("1")) {
                                    // The salary line is shown only when a non-empty value arrives
                                    // and hidden otherwise, so a later response without salary
                                    // removes an earlier value.
                                    if (hrSummaryModel.getData() != null && hrSummaryModel.getData().getTotalPayableSalary() != null && !hrSummaryModel.getData().getTotalPayableSalary().isEmpty()) {
                                        txtTotalSalaryExpense.setVisibility(View.VISIBLE);
                                        txtTotalSalaryExpense.setText(hrSummaryModel.getData().getTotalPayableSalary());
                                    } else {
                                        txtTotalSalaryExpense.setVisibility(View.GONE);
                                    }
                                    // Only the first row of the data list is read; an empty list
                                    // leaves the attendance labels and the panel untouched.
                                    if (hrSummaryModel.getData() != null && hrSummaryModel.getData().getDataList().size() > 0) {
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayTotal() != null && !hrSummaryModel.getData().getDataList().get(0).getDayTotal().isEmpty()) {
                                            txtDayTotal.setText(hrSummaryModel.getData().getDataList().get(0).getDayTotal());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayPesent() != null && !hrSummaryModel.getData().getDataList().get(0).getDayPesent().isEmpty()) {
                                            txtDayPresent.setText(hrSummaryModel.getData().getDataList().get(0).getDayPesent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayLeave() != null && !hrSummaryModel.getData().getDataList().get(0).getDayLeave().isEmpty()) {
                                            txtDayLeave.setText(hrSummaryModel.getData().getDataList().get(0).getDayLeave());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayAbsent() != null && !hrSummaryModel.getData().getDataList().get(0).getDayAbsent().isEmpty()) {
                                            txtDayAbsent.setText(hrSummaryModel.getData().getDataList().get(0).getDayAbsent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded() != null && !hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded().isEmpty()) {
                                            txtDayUnrecorded.setText(hrSummaryModel.getData().getDataList().get(0).getDayUnrecorded());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightTotal() != null && !hrSummaryModel.getData().getDataList().get(0).getNightTotal().isEmpty()) {
                                            txtNeightTotal.setText(hrSummaryModel.getData().getDataList().get(0).getNightTotal());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightPesent() != null && !hrSummaryModel.getData().getDataList().get(0).getNightPesent().isEmpty()) {
                                            txtNeightPresent.setText(hrSummaryModel.getData().getDataList().get(0).getNightPesent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightLeave() != null && !hrSummaryModel.getData().getDataList().get(0).getNightLeave().isEmpty()) {
                                            txtNeightLeave.setText(hrSummaryModel.getData().getDataList().get(0).getNightLeave());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightAbsent() != null && !hrSummaryModel.getData().getDataList().get(0).getNightAbsent().isEmpty()) {
                                            txtNeightAbsent.setText(hrSummaryModel.getData().getDataList().get(0).getNightAbsent());
                                        }
                                        if (hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded() != null && !hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded().isEmpty()) {
                                            txtNeightUnrecorded.setText(hrSummaryModel.getData().getDataList().get(0).getNightUnrecorded());
                                        }
                                        // Shown only when at least one row was present, whether or
                                        // not any field in it was filled.
                                        llSummaryView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<HrSummaryModel> call, Throwable t) {
                        }
                    });
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Called from init and again from the refresh menu. It rebuilds the WebView clients, settings
     * and listeners each time, then starts loading mTempUrl with the progress bar visible.
     */
    public void loadData() {
        try {
            findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mProgressbar = findViewById(R.id.progressbar);
            mBtnPrintNow = findViewById(R.id.btnPrintNow);
            mProgressbar.setVisibility(View.VISIBLE);
            mWebView = findViewById(R.id.webview_web);
            // On refresh the old content is dropped first, with clearView below API 18 and a blank
            // page otherwise. The history is then cleared so Back cannot return to the stale page.
            if (isFromRefresh) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.clearView();
                } else {
                    mWebView.loadUrl("about:blank");
                }
                mWebView.clearHistory();
                isFromRefresh = false;
            }
            mWebView.setWebViewClient(new WebViewClient() {
                // A load error replaces this screen with NoNetworkActivity. It passes the original
                // mTempUrl rather than failingUrl so a retry starts from the requested page, and
                // finish removes this screen from the back stack.
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    Intent link = new Intent(WebViewActivity.this, NoNetworkActivity.class);
                    link.putExtra("Location", "Webview");
                    link.putExtra("failurl", mTempUrl);
                    startActivity(link);
                    onClickAnimation();
                    finish();
                }

                @Override
                public void onPageFinished(WebView view, String URL) {
                    // The bar is hidden only once progress reaches 100; onProgressChanged applies
                    // the same check so whichever callback sees completion first hides it.
                    if (view.getProgress() == 100) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                }
            });
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Appends an app-specific suffix to the default user agent so the server can tell
            // requests coming from this screen.
            webSettings.setUserAgentString(mWebView.getSettings().getUserAgentString() + " " + getString(R.string.user_agent_suffix));
            mWebView.loadUrl(mTempUrl);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            mWebView.setSoundEffectsEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setSaveFormData(true);
            webSettings.setEnableSmoothTransition(true);
            // The application cache is turned off and the cache mode is LOAD_NO_CACHE, so every
            // load, including a refresh, goes to the network.
            mWebView.getSettings().setAppCachePath("");
            mWebView.getSettings().setAppCacheEnabled(false);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Exposes WebAppInterface to page scripts as the global "Android", so the page can
            // call Android.showToast(a, b, c).
            mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
            // Remote WebView debugging is enabled only when the app is built with the debuggable
            // flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // Uses a hardware layer from KitKat on and a software layer on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Printing is refused with a toast when isOnline() reports no connection.
                    if (isOnline()) savePdf();
                    else
                        Common.showToast(WebViewActivity.this, getString(R.string.msg_connection));
                }
            });

            // Hands each page-initiated download to DownloadManager instead of the WebView. The
            // saved name is guessed from the URL, content-disposition and MIME type, and the file
            // goes to the public Downloads folder.
            mWebView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(url));
                        // get downloaded file name
                        String filenameFromUrl = URLUtil.guessFileName(url, null,
                                MimeTypeMap.getFileExtensionFromUrl(url));
                        request.setMimeType(mimetype);
                        // Copies the WebView's cookies and user agent for that URL onto the
                        // request, so a download that needs the page's session is fetched with the
                        // same session.
                        String cookies = CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("cookie", cookies);
                        request.addRequestHeader("User-Agent", userAgent);
                        request.setDescription("Downloading File...");
                        request.setTitle(URLUtil.guessFileName(url, contentDisposition,
                                mimetype));
                        request.allowScanningByMediaScanner();
                        // Keeps the system notification shown while downloading and after
                        // completion.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url,
                                        contentDisposition, mimetype));

                        // Start download
                        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        File file = new File(
                                Environment
                                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                filenameFromUrl);

                        // The toast is shown as soon as the request is queued, without waiting for
                        // the download to finish.
                        Toast.makeText(getApplicationContext(),
                                "Your file is saved successfully." + file.getAbsolutePath(),
                                Toast.LENGTH_LONG).show();
                    } catch (IllegalArgumentException e) {
                        Common.printStackTrace(e);
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }


                }
            });


            mWebView.setWebChromeClient(new WebChromeClient() {

                // Builds a unique temp JPEG in the public Pictures folder. The prefix is "JPEG_"
                // plus a yyyyMMdd_HHmmss timestamp and an underscore, and createTempFile adds a
                // random part before ".jpg".
                private File createImageFile() throws IOException {
                    @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "JPEG_" + timeStamp + "_";
                    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    return File.createTempFile(
                            imageFileName,  /* prefix */
                            ".jpg",         /* suffix */
                            storageDir      /* directory */
                    );
                }


                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    // Without camera permission it asks for it and returns false, which tells
                    // WebView this callback will not be used; the user must trigger the file input
                    // again after granting.
                    if (ContextCompat.checkSelfPermission(WebViewActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);
                        return false;
                    }

                    // Completes any earlier pending callback with null so WebView is not left
                    // waiting on a chooser that will never answer.
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mFilePathCallback = filePathCallback;

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera option is offered only when some app can handle image capture.
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            Common.printStackTrace(ex);
                        }

                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // Stores the "file:" form of the path for onActivityResult, while the
                            // camera app receives a FileProvider content Uri for the same file so
                            // it can write there.
                            mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(WebViewActivity.this, "com.ant.jashpackaging.provider", photoFile));
                        } else {
                            // If the temp file could not be created, the camera option is dropped
                            // and only the gallery picker is shown.
                            takePictureIntent = null;
                        }
                    }

                    // The gallery picker is the chooser's main intent, limited to openable images,
                    // and the camera intent, when present, is added as an extra initial choice.
                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentSelectionIntent.setType("image/*");

                    Intent[] intentArray;
                    if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else {
                        intentArray = new Intent[0];
                    }

                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                    // The result comes back in onActivityResult under INPUT_FILE_REQUEST_CODE and
                    // is delivered to mFilePathCallback there.
                    startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                    return true;
                }

                // Legacy file chooser with an accept type
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    if (ContextCompat.checkSelfPermission(WebViewActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        checkpermissionstatus(2);

                    } else {
                        mUploadMessage = uploadMsg;
                        // The photo target is an "IMG_" plus current-milliseconds ".jpg" file in a
                        // subfolder of Pictures, created on first use.
                        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");
                        if (!imageStorageDir.exists()) {
                            imageStorageDir.mkdirs();
                        }
                        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                        // The file Uri is remembered for the case where the camera returns no
                        // result intent; the capture intent itself gets a FileProvider Uri.
                        mCapturedImageURI = Uri.fromFile(file);

                        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WebViewActivity.this, "com.ant.jashpackaging.provider", file));
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

                    }
                }

                // Legacy file chooser without an accept type
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    // Delegates with an empty accept type; the accept type is not used by the
                    // two-argument overload anyway.
                    openFileChooser(uploadMsg, "");
                }

                // Legacy file chooser with accept type and capture hint
                public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                            String acceptType,
                                            String capture) {
                    // The capture hint is ignored and the call is treated like the plain
                    // accept-type overload.
                    openFileChooser(uploadMsg, acceptType);
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (view.getProgress() == 100) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                }


            });

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    // Permission request
    public void checkpermissionstatus(int flag) {
        try {
            String[] params = null;
            String permissionsToRequest = "";
            if (Build.VERSION.SDK_INT >= 23) {
                Boolean addpermcam = false;
                Boolean addpermmic = false;
                if (flag == 2) {
                    if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        addpermcam = true;
                        permissionsToRequest = addpermcam ? permissionsToRequest + "," + Manifest.permission.CAMERA : permissionsToRequest + Manifest.permission.CAMERA;
                        addpermcam = true;
                    }

                    params = permissionsToRequest.split(",");
                    ActivityCompat.requestPermissions(this, params, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When launched from a notification, HomePage(this) runs first, and the normal back
        // handling below still follows.
        if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
            HomePage(this);
        }
        // Steps back through web history before leaving the screen; only when there is no history
        // does the activity finish with the back animation.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            finish();
            onBackClickAnimation();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and mProgressbar must already have been set by loadData for
        // this call to succeed.
        mProgressbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_refresh, menu);
        // The refresh_type item from this menu drives the reload branch in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The up arrow behaves exactly like the Back key, including the web-history
                    // step and the notification home jump.
                    onBackPressed();
                    break;

                case R.id.refresh_type:
                    try {
                        if (isOnline()) {
                            // The flag must be set before loadData so the old page and history are
                            // wiped first.
                            isFromRefresh = true;
                            loadData();
                        } else {
                            Common.showToast(this, getString(R.string.msg_connection));
                        }
                    } catch (Exception e) {
                        Common.writelog("WebViewActivity", "InitListioner 213::" + e.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        // The base result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders the current page to a PDF. The file name is the current time as
     * day_month_year_hour_minute_second plus ".pdf", and it is written at 600 dpi on A4 with no
     * margins under Constants.DOWNLOAD_FILE_PATH. A second call while a render is running returns
     * at once because of allowSave.
     */
    private void savePdf() {
        if (!allowSave) return;

        allowSave = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String fileName = String.format("%s.pdf", new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.US).format(new Date()));

            // The same timestamp name serves as the print job name and as the output file name
            // passed to PdfPrint.
            PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter(fileName);


            PrintAttributes printAttrs = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();


            File outputFile = new File(Constants.DOWNLOAD_FILE_PATH);
            PdfPrint pdfPrint = new PdfPrint(printAttrs);
            pdfPrint.print(printAdapter, outputFile, fileName, new PdfPrint.CallbackPrint() {
                @Override
                public void onSuccess(String path) { // save pdf file location

                    // The guard is released first so another save can start even if the
                    // notification or share steps below throw.
                    allowSave = true;
                    // share
                    Uri uri = FileProvider.getUriForFile(WebViewActivity.this, "com.ant.jashpackaging.provider", new File(path));
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(uri, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Random random = new Random();
                    // The random value, from 0 to 999998, is used both as the PendingIntent
                    // request code and as the notification id, so separate saves normally get
                    // separate notifications and intents.
                    int mints = random.nextInt(999999);
                    pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    PendingIntent pendingIntent;
                    pendingIntent = PendingIntent.getActivity(WebViewActivity.this, mints, pdfOpenintent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    // Notification channels exist only from Android O on; older versions use the
                    // builder's sound, lights and vibration settings directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        int importance = NotificationManager.IMPORTANCE_HIGH;

                        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                                CHANNEL_NAME, importance);
                        notificationChannel.setDescription(CHANNEL_DESCRIPTION);
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(Color.RED);
                        notificationChannel.enableVibration(true);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                    }

                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_picture_as_pdf_black_24dp);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(WebViewActivity.this, CHANNEL_ID)
                            .setLargeIcon(icon)
                            .setColor(getResources().getColor(R.color.colorPrimaryDark))
                            .setContentTitle(mTitle)
                            .setSmallIcon(R.drawable.ic_picture_as_pdf_black_24dp)
                            .setContentText("Pdf Downloaded")
                            .setAutoCancel(true)
                            .setLights(Color.RED, 1000, 1000)
                            .setSound(defaultSoundUri)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText("Pdf Downloaded"))
                            .setContentIntent(pendingIntent);
                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    notificationManager.notify(mints, mBuilder.build());
                    // After notifying, the PDF is also offered straight away through a share
                    // chooser.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "PDF");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(WebViewActivity.this, "com.ant.jashpackaging.provider", new File(path)));
                    intent.setType("application/pdf");
                    startActivity(Intent.createChooser(intent, "Share via"));
                    Toast.makeText(WebViewActivity.this, String.format("Your file is saved in %s", path)
                            , Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Exception e) {
                    // The guard is reset so the user can retry, and the exception message is shown
                    // in a toast.
                    allowSave = true;
                    Toast.makeText(WebViewActivity.this, String.format("Exception while saving the file and the exception is %s", e.getMessage()), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Allow the retry from onRequestPermissionsResult
            allowSave = true;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }
    }

    /**
     * Bridge object exposed to page scripts as "Android". Its methods run on a WebView background
     * thread, not the UI thread, when called from JavaScript.
     */
    public class WebAppInterface {

        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Share the given text from the web page
         */
        @JavascriptInterface
        public void showToast(String toast, String toast1, String toast2) {
            // Despite its name, showToast opens a plain-text share chooser. The first two
            // arguments are converted from HTML to text and the third is used as given; for
            // example, "<b>A</b>", "B" and "C" become "\nA\nB\nC". The raw first argument, markup
            // included, becomes the subject.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "\n" + Html.fromHtml(toast).toString() + "\n" + Html.fromHtml(toast1).toString() + "\n" + toast2);
            share.putExtra(Intent.EXTRA_SUBJECT, toast);
            startActivity(Intent.createChooser(share, "Share via"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the storage request from savePdf is handled. The permission is found by name rather
        // than by position, and an absent or out-of-range entry counts as denied.
        if (requestCode == PERMISSION_REQUEST) {

            int index = Arrays.asList(permissions).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int wstatus = index >= 0 && index < grantResults.length ? grantResults[index] : PackageManager.PERMISSION_DENIED;
            if (wstatus == PackageManager.PERMISSION_GRANTED) {
                // Granted storage permission restarts the save that was deferred, which works
                // because savePdf reset allowSave before asking.
                savePdf();
            } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Now you choose file Again.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // The summary is re-requested on every resume, so counts refresh after returning from
        // another screen, not only on first launch.
        super.onResume();
        if (mIsFrom != null && !mIsFrom.isEmpty() && mIsFrom.equalsIgnoreCase("HR")) {
            initHRSummary();
        } else {
            initSummary();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From API 21 on, only results of the onShowFileChooser flow are consumed here; other
        // request codes, or no pending callback, go to the base class.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    //Capture Photo if no image available
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }
            // The callback is cleared after delivery so the next onShowFileChooser does not
            // complete it a second time with null.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else if (Build.VERSION.SDK_INT <= 19) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != this.mUploadMessage) {
                    Uri result = null;
                    if (requestCode == FILECHOOSER_RESULTCODE) {
                        if (null == mUploadMessage) return;

                        try {
                            // The result is the picked Uri when the result is OK with data, the
                            // captured file Uri when it is OK with no intent, and null when
                            // cancelled.
                            result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                            if (intent == null && resultCode == RESULT_OK)
                                result = mCapturedImageURI;
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                        }

                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                    return;
                }
            }
            // Results that are not for a pending legacy chooser go to the base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


}

/*
 * Downloads one spreadsheet attachment on a background thread, shows progress and where the file
 * was saved, then lets the user open it in another app. onCreate ends in one of three states:
 * nothing to show, offline, or a download into the app-specific Downloads directory. The worker
 * thread does only network and file work. It posts its outcome back to the main thread, which
 * updates the status text and the open button. openFile reads mFile, and mFile is set only on the
 * download path.
 */
package com.ant.jashpackaging.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Excel attachments cannot be drawn in the app: the file at the "Url" extra is downloaded into the
 * app's Downloads folder and "Open File" hands it to a spreadsheet app. The "Name" extra is the
 * title ("Attachment" when empty).
 */
public class ExcelViewActivity extends BaseActivity {

    /**
     * mTxtStatus carries every state message. mBtnOpen is made visible here once a download
     * succeeds.
     */
    private TextView mTxtStatus, mBtnOpen;
    private ProgressBar mProgressbar;
    /**
     * Target of both the download and openFile. It stays null when there is no URL or no
     * connection.
     */
    private File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_view);
        String name = "", url = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            name = getIntent().getExtras().getString("Name", "");
            url = getIntent().getExtras().getString("Url", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(name != null && !name.isEmpty() ? name : "Attachment");
        TextView txtFileName = findViewById(R.id.txtFileName);
        mTxtStatus = findViewById(R.id.txtStatus);
        mProgressbar = findViewById(R.id.progressbar);
        mBtnOpen = findViewById(R.id.btnOpen);
        mBtnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile();
            }
        });
        // Trimming before parsing keeps stray spaces out of the file name. A URL whose path ends
        // in /files/report.xlsx gives the name report.xlsx, while an empty string has no last
        // segment, so fileName is null.
        url = url == null ? "" : url.trim();
        String fileName = Uri.parse(url).getLastPathSegment();
        txtFileName.setText(fileName != null ? fileName : "");
        if (url.isEmpty() || fileName == null) {
            mTxtStatus.setText("No file to show");
        } else if (!isOnline()) {
            mTxtStatus.setText(getString(R.string.msg_connection));
        } else {
            // The file keeps the server's name, so downloading the same attachment again writes to
            // the same path.
            mFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            download(url);
        }
    }

    private void download(final String url) {
        mProgressbar.setVisibility(View.VISIBLE);
        mTxtStatus.setText("Downloading...");
        // Bound to the main looper so that the result, computed on the worker thread, is applied
        // to the views on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String error = null;
                try {
                    // execute blocks until the server answers, which is why this runs off the main
                    // thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // Any non-2xx status or a missing body ends up here, and the message keeps the
                    // status code, for example 404.
                    if (!response.isSuccessful() || response.body() == null) {
                        error = "Unable to download the file (" + response.code() + ")";
                    } else {
                        mFile.getParentFile().mkdirs();
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(mFile);
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.close();
                        in.close();
                    }
                    response.close();
                } catch (Exception e) {
                    error = "Unable to download the file";
                }
                final String finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may already be closing when the download ends, and in that
                        // case the views are left alone.
                        if (isFinishing()) {
                            return;
                        }
                        mProgressbar.setVisibility(View.GONE);
                        if (finalError != null) {
                            mTxtStatus.setText(finalError);
                        } else {
                            mTxtStatus.setText("Saved in " + mFile.getAbsolutePath());
                            mBtnOpen.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }.start();
    }

    private void openFile() {
        try {
            // The file is shared through the app's FileProvider authority as a content URI, not a
            // raw path. If the file lies outside the provider's configured paths this throws, and
            // the generic catch below handles it.
            Uri uri = FileProvider.getUriForFile(this, "com.ant.jashpackaging.provider", mFile);
            // The MIME type is chosen by extension alone. report.XLSX gets the Office Open XML
            // type after lower-casing, while .xls or any other name gets the older Excel type.
            String type = mFile.getName().toLowerCase().endsWith(".xlsx")
                    ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            // Without this grant the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Common.showToast(this, "No app found to open this file");
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen with the app's back animation. The up button routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

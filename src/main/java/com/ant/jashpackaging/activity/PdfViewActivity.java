/*
 * Shows a remote PDF. onCreate checks the URL and the connection, then download fetches the file
 * with OkHttp on a background thread into one fixed cache file. The result is posted back to the
 * main looper, where showPdf opens the file with PdfRenderer and sets an adapter that draws one
 * page per row as it is bound. The activity owns the renderer and its file descriptor and closes
 * both in onDestroy. Every error or empty state is shown through the single nodatatxt view.
 */
package com.ant.jashpackaging.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * Shows a PDF attachment: the file at the "Url" extra is downloaded into the cache and its pages
 * are drawn one under the other. The "Name" extra is the title ("Attachment" when empty).
 */
public class PdfViewActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mNoRecord;
    private ProgressBar mProgressbar;
    /**
     * Null until showPdf succeeds; the adapter is attached only after it is set, because
     * getItemCount reads it.
     */
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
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
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNoRecord = findViewById(R.id.nodatatxt);
        mProgressbar = findViewById(R.id.progressbar);
        // A blank URL or no connection shows a message at once, and no thread is started.
        if (url == null || url.trim().isEmpty()) {
            showMessage("No file to show");
        } else if (!isOnline()) {
            showMessage(getString(R.string.msg_connection));
        } else {
            download(url.trim());
        }
    }

    private void download(final String url) {
        mProgressbar.setVisibility(View.VISIBLE);
        // Created on the main thread for the main looper so the result can touch views, which only
        // the main thread may do.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // A fixed name means each download overwrites the previous one, so the cache holds
                // at most one attachment.
                File file = new File(getCacheDir(), "attachment.pdf");
                String error = null;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // The HTTP code goes into the message; a 404, for example, shows "Unable to
                    // load the file (404)".
                    if (!response.isSuccessful() || response.body() == null) {
                        error = "Unable to load the file (" + response.code() + ")";
                    } else {
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        // Copies in 8192-byte chunks; read returns -1 at the end, and only len
                        // bytes of each chunk are written.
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
                    error = "Unable to load the file";
                }
                // Final copies so the anonymous Runnable can capture them.
                final String finalError = error;
                final File finalFile = file;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the screen is already closing, nothing is shown and no renderer is
                        // opened.
                        if (isFinishing()) {
                            return;
                        }
                        mProgressbar.setVisibility(View.GONE);
                        if (finalError != null) {
                            showMessage(finalError);
                        } else {
                            showPdf(finalFile);
                        }
                    }
                });
            }
        }.start();
    }

    private void showPdf(File file) {
        try {
            // PdfRenderer needs a seekable descriptor, so the downloaded file is opened read-only.
            // Content that is not a valid PDF throws here and ends in the message below.
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
            // The adapter is set only after the renderer exists, since getItemCount and binding
            // both use mRenderer.
            mRecyclerView.setAdapter(new PageAdapter());
            mNoRecord.setVisibility(View.GONE);
        } catch (Exception e) {
            Common.printStackTrace(e);
            showMessage("This file is not a readable PDF");
        }
    }

    private void showMessage(String message) {
        mNoRecord.setText(message);
        mNoRecord.setVisibility(View.VISIBLE);
    }

    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgPage;

            ViewHolder(ImageView view) {
                super(view);
                imgPage = view;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            // Eight pixels above and below each page keep the pages visibly apart.
            imageView.setPadding(0, 8, 0, 8);
            return new ViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // PdfRenderer allows only one open page at a time, so the page is closed right
                // after rendering, before the next bind opens another.
                PdfRenderer.Page page = mRenderer.openPage(position);
                // Pages are drawn at the screen's width, keeping their proportions.
                int width = getResources().getDisplayMetrics().widthPixels;
                // Height scales with the page's ratio; a 612×792 page on a 1080-pixel screen gives
                // 1080*792/612 = 1397 after integer division. Both max calls keep a zero page size
                // from dividing by zero or creating an empty bitmap.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The render draws only page content, so the bitmap is filled white first and
                // pages without a background show on white.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                holder.imgPage.setImageBitmap(bitmap);
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        @Override
        public int getItemCount() {
            // The page count comes directly from the renderer, so there is one row per PDF page.
            return mRenderer.getPageCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The renderer is closed before its descriptor; both are null when no PDF was opened.
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mDescriptor != null) {
                mDescriptor.close();
            }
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

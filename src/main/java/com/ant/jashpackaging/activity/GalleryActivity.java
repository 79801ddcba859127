/*
 * Builds a three-column grid of every image path the media store returns, newest first, and tracks
 * the user's taps through ImageAdapterNew. An item touch listener with a gesture detector catches
 * taps instead of click listeners on the cells. Each tap flips one position's selection and
 * refreshes the count in the title. Done reads the checked paths back from the adapter, broadcasts
 * them within the app and closes.
 */
package com.ant.jashpackaging.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.ImageAdapterNew;
import com.ant.jashpackaging.common.Common;

import java.util.ArrayList;

/**
 * Lets the user pick several photos from the device. Tapping a photo selects or unselects it;
 * "Done" sends the chosen paths back to the form that opened this screen in the "ViewPhotos"
 * broadcast (extra "SelectedPhoto") and closes it.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * loadImages fills this list once, before the adapter is built, and the adapter is given this
     * same list.
     */
    private final ArrayList<String> mImagesList = new ArrayList<>();
    private ImageAdapterNew mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle("Select Photos");
        // Must run before the adapter is built and the empty-state check is made, since both read
        // mImagesList.
        loadImages();

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImageAdapterNew(getSupportActionBar(), this, mImagesList);
        recyclerView.setAdapter(mAdapter);
        // The empty state is checked once, right after loading.
        findViewById(R.id.nodatatxt).setVisibility(mImagesList.isEmpty() ? View.VISIBLE : View.GONE);

        // Only onSingleTapUp returns true, so the detector reports a tap and not a scroll or
        // fling.
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Every touch event passes through here, and the detector decides whether the
                // event completes a tap on a cell.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && detector.onTouchEvent(e)) {
                    mAdapter.toggleSelection(rv.getChildAdapterPosition(child));
                    showSelectedCount();
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });

        TextView btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = mAdapter.getCheckedItems();
                // Tapping Done with nothing checked leaves the screen open.
                if (selected.isEmpty()) {
                    Common.showToast(GalleryActivity.this, "Please select a photo");
                    return;
                }
                Intent intent = new Intent("ViewPhotos");
                // Restricting the broadcast to this package keeps the selected paths inside the
                // app.
                intent.setPackage(getPackageName());
                intent.putStringArrayListExtra("SelectedPhoto", selected);
                sendBroadcast(intent);
                finish();
                onBackClickAnimation();
            }
        });
    }

    private void showSelectedCount() {
        int count = mAdapter.getSelectedItemCount();
        // For example, tapping three different photos titles the screen "3 Selected", and
        // unselecting them all brings back "Select Photos".
        setTitle(count > 0 ? count + " Selected" : "Select Photos");
    }

    /** Newest first, the device's photos as file paths. */
    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so the path is column 0 of each row.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped.
                if (path != null && !path.isEmpty()) {
                    mImagesList.add(path);
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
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

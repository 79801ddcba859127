/*
 * Turns the comma-separated URL extra into a list and shows one ViewPager page per entry, each
 * page loading its image through Glide. The pager's selection callback drives the page counter,
 * and the counter is set once for the first page at start. When no usable URL remains, the pager
 * is empty and a toast says so.
 */
package com.ant.jashpackaging.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.TouchImageViewHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Shows the attachment image(s) of a list row full screen, with pinch zoom. The "Url" extra may
 * hold several URLs separated by commas; they are paged left and right with a "1 / n" counter.
 * The "Name" extra is the title; when it is empty the screen is titled "Attachment".
 */
public class ImageViewActivity extends BaseActivity {

    /**
     * Filled from the extra before the adapter is created, and getCount reads it directly.
     */
    private final ArrayList<String> mUrlList = new ArrayList<>();
    private TextView mTxtCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        String name = "", url = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            name = getIntent().getExtras().getString("Name", "");
            url = getIntent().getExtras().getString("Url", "");
        }
        if (url != null) {
            // Blank parts are dropped and the rest are trimmed, so " a.jpg, ,b.jpg" gives two
            // entries, a.jpg and b.jpg.
            for (String part : url.split(",")) {
                if (!part.trim().isEmpty()) {
                    mUrlList.add(part.trim());
                }
            }
        }
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            setTitle(name != null && !name.isEmpty() ? name : "Attachment");

            mTxtCount = findViewById(R.id.txtCount);
            ViewPager viewPager = findViewById(R.id.viewPager);
            viewPager.setAdapter(new ImagePagerAdapter());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showCount(position);
                }
            });
            // onPageSelected does not fire for the page shown at start, so the counter is set
            // here.
            showCount(0);
            if (mUrlList.isEmpty()) {
                Common.showToast(this, "No image to show");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void showCount(int position) {
        // A single image hides the counter. With three images the second page shows "2 / 3",
        // because positions start at 0.
        if (mUrlList.size() > 1) {
            mTxtCount.setText((position + 1) + " / " + mUrlList.size());
            mTxtCount.setVisibility(View.VISIBLE);
        } else {
            mTxtCount.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.image_view_layout, container, false);
            TouchImageViewHelp imageView = view.findViewById(R.id.img_pager_item);
            // Both the original and the transformed image are cached on disk, and the placeholder
            // shows until loading ends.
            Glide.with(ImageViewActivity.this).load(mUrlList.get(position)).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder).into(imageView);
            // The view must be added to the container here, because the pager does not add it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added for the same page.
            container.removeView((View) object);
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
     * Closes the screen with the app's back animation, and the up button routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}

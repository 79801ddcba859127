/*
 * Until setExpanded(true) is called, the grid measures like a plain GridView. After that, every
 * onMeasure measures against a very large height bound and writes the measured height back into
 * the layout params.
 */
package com.ant.jashpackaging.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures to the full height of all its rows, so it can sit
 * inside a ScrollView without a scroll of its own.
 */
public class ExpandableHeightGridView extends GridView {

    /**
     * False by default, so the grid scrolls on its own until a screen calls setExpanded(true).
     */
    private boolean mExpanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // The largest AT_MOST size lets the grid lay out every row; its height then follows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // getLayoutParams() is null until the view is in a parent, so an expanded grid must
            // already be attached when it is measured.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

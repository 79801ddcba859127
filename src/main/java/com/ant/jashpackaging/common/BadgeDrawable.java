/*
 * Draws a notification-count badge: a light grey ring under a red disc in the top-right of its
 * bounds, with the count centered in white text. The constructor prepares the three paints that
 * draw uses. setCount stores the text, decides whether draw paints anything at all, and asks for a
 * redraw. Failures in every step are caught: general exceptions go to Common.writelog and null
 * pointers are printed.
 */
package com.ant.jashpackaging.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.ant.jashpackaging.R;

public class BadgeDrawable extends Drawable {

    private float mTextSize;
    /**
     * Scratch rectangle reused by every draw call to measure the count text.
     */
    private Rect mTxtRect = new Rect();
    private Paint mBadgePaint;
    private Paint mBorderPaint;
    private Paint mTextPaint;
    private String mCount = "";
    /**
     * Stays false until setCount receives a value other than "0", so a new badge draws nothing.
     */
    private boolean mWillDraw = false;


    public BadgeDrawable(Context context) {
        try {
            // The text size comes from a dimension resource, so it follows screen density.
            mTextSize = context.getResources().getDimension(R.dimen.badge_text_size);

            mBadgePaint = new Paint();
            mBadgePaint.setColor(Color.RED);
            mBadgePaint.setAntiAlias(true);
            mBadgePaint.setStyle(Paint.Style.FILL);

            mBorderPaint = new Paint();
            // The border paint is filled, not stroked: the ring appears because a larger grey
            // circle is drawn first and the red one covers its middle.
            mBorderPaint.setColor(Color.parseColor("#EEEEEE"));
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setStyle(Paint.Style.FILL);

            mTextPaint = new Paint();
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTypeface(Typeface.DEFAULT);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setAntiAlias(true);
            // Center alignment makes the x passed to drawText the horizontal middle of the text,
            // so centerX alone centers it.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            Common.writelog("BadgeDrawable", "BadgeDrawable() 45 From:Ex:" + ex.getMessage());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (!mWillDraw) {
                return;
            }

            Rect bounds = getBounds();
            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;

            // Position the badge in the top-right quadrant of the icon.

            float radius;
            // The count must parse as an integer; otherwise parseInt throws, the catch below logs
            // it and nothing is drawn. With 48x48 bounds and "5" the radius is 16; at 99 or more
            // it grows to 17.
            if ((Integer.parseInt(mCount)) < 99) {
                radius = ((Math.min(width, height) / 3)) ;
            } else {
                radius = ((Math.min(width, height) / 3) + 1);
            }
            // With radius 16 in 48x48 bounds the center is (37.2, 8), so the drawn circles
            // overhang the right and top edges.
            float centerX = width - radius + 5.2f;
            float centerY = radius - 8;
            if (mCount.length() <= 2) {
                // Draw badge circle.
                canvas.drawCircle(centerX, centerY, radius + 5, mBorderPaint);
                canvas.drawCircle(centerX, centerY, radius + 3, mBadgePaint);
            } else {
                // Counts of three or more characters get a ring and disc 1 px smaller around the
                // same radius.
                canvas.drawCircle(centerX, centerY, radius + 4, mBorderPaint);
                canvas.drawCircle(centerX, centerY, radius + 2, mBadgePaint);
            }

            // Draw badge count text inside the circle.
            mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
            float textHeight = mTxtRect.bottom - mTxtRect.top;
            // getTextBounds gives the glyph height; adding half of it to centerY places the
            // baseline so the text sits vertically centered.
            float textY = centerY + (textHeight / 2f);
            if (mCount.length() > 2) {
                // Any count longer than two characters is shown as "99+" instead of its digits.
                canvas.drawText("99+", centerX, textY, mTextPaint);
            } else {
                canvas.drawText(mCount, centerX, textY, mTextPaint);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            Common.writelog("BadgeDrawable", "draw() 93 From:Ex:" + ex.getMessage());
        }
    }

    /*
    Sets the count (i.e notifications) to display.
     */
    public void setCount(String Count) {
        try {
            mCount = Count;

            // Only draw a badge if there are notifications.
            mWillDraw = !Count.equalsIgnoreCase("0");
            // invalidateSelf asks the Drawable's callback to redraw so the new count appears.
            invalidateSelf();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            Common.writelog("BadgeDrawable", "setCount() 108 From:Ex:" + ex.getMessage());
        }
    }

    /**
     * Alpha requests are ignored; the paints keep their own colors.
     */
    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

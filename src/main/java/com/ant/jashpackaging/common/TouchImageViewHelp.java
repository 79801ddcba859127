/*
 * All drawing goes through one Matrix. fitToView resets it to a centred fit whenever the drawable
 * or the view size changes, the pinch listener scales it about the fingers' focus point, and drags
 * add translations. After every pinch or drag, keepInside corrects the translation. mScale tracks
 * the zoom relative to the fitted size, and it alone decides whether panning and parent
 * interception are allowed.
 */
package com.ant.jashpackaging.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its picture to the view and lets the user zoom it with two fingers
 * (1x to 5x) and drag it while zoomed; the picture never leaves the view's edges.
 */
public class TouchImageViewHelp extends AppCompatImageView {

    /**
     * Scales are relative to the fitted picture, not its pixels: 1 is the fit and 5 is five times
     * the fit.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final Matrix mMatrix = new Matrix();
    private final PointF mLast = new PointF();
    private ScaleGestureDetector mScaleDetector;
    /**
     * Zoom relative to the fit; fitToView resets it to 1 and only onScale changes it.
     */
    private float mScale = 1f;
    private boolean mDragging = false;

    public TouchImageViewHelp(Context context) {
        this(context, null);
    }

    public TouchImageViewHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the product, then recomputes the step actually applied, e.g. at mScale
                // 4.5 a factor of 1.2 gives 5.4, clamped to 5, so the matrix scales by 5/4.5 ≈
                // 1.11.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus point can expose a gap at an edge, so the translation is
                // corrected before the matrix is shown.
                keepInside();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new picture starts fitted and unzoomed.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /** Centres the picture at the largest size that fits the view, and resets the zoom. */
    private void fitToView() {
        // The view size is 0 before the first layout, so the fit waits for onSizeChanged.
        // Drawables that report no intrinsic size are left as they are.
        Drawable d = getDrawable();
        // The super constructor may set a drawable before this class's fields exist.
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio, e.g. a 200x100 picture in a 400x400 view scales by 2 to
        // 400x200 and sits 100 px down.
        mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress below already reflects this event.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                mDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only while zoomed; at 1x keepInside would centre the picture
                // again anyway.
                if (mDragging && !mScaleDetector.isInProgress() && mScale > MIN_SCALE) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    keepInside();
                    setImageMatrix(mMatrix);
                }
                // mLast is updated even when no pan happens, so the first move after a pinch does
                // not jump by the distance covered during it.
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting one finger of a pinch also ends dragging, and no new ACTION_DOWN arrives
            // until every finger is up, so the remaining finger does not pan.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // While zoomed the view keeps the gesture, so a surrounding pager does not page.
        getParent().requestDisallowInterceptTouchEvent(mScale > MIN_SCALE);
        // Returning true without calling the super handler consumes every gesture, so clicks set
        // on this view are not dispatched by the default handling.
        return true;
    }

    /** Shifts the picture back so that no gap opens between it and the view's edges. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // A side no larger than the view is centred, e.g. view 400, picture 300 at left 20 gives
        // dx = 50 - 20 = 30. A larger side is pushed until its edge meets the view's edge.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // postTranslate applies the correction in view pixels, after the scale.
        mMatrix.postTranslate(dx, dy);
    }
}

/*
 * Fits the drawable inside the view, zooms it about the view's centre and shifts it by the drag
 * offset; every change of scale, drawable, size or drag ends in updateMatrix, which rebuilds the
 * image matrix from scratch.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served by the registry): an image view
 * that fits its image to the view and zooms it between the minimum and maximum scale levels, by
 * pinching or by double taps (minimum, medium, maximum, and round again), and drags it when zoomed.
 */
public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;
    private float translateX;
    private float translateY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Jumps straight to the next level, zoomed about the view's centre; the library
                // animates the change and zooms toward the tapped point.
                if (scale < mediumScale) {
                    setScale(mediumScale);
                } else if (scale < maximumScale) {
                    setScale(maximumScale);
                } else {
                    setScale(minimumScale);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > minimumScale) {
                    translateX -= distanceX;
                    translateY -= distanceY;
                    updateMatrix();
                }
                return true;
            }
        });
    }

    /** The three zoom levels; they must rise strictly (minimum < medium < maximum). */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        if (!(minimumScale < mediumScale && mediumScale < maximumScale)) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom, and Medium less than Maximum");
        }
        this.minimumScale = minimumScale;
        this.mediumScale = mediumScale;
        this.maximumScale = maximumScale;
        setScale(scale);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        // Values out of range are clamped here, whereas the library's setScale throws
        // IllegalArgumentException for them.
        scale = Math.max(minimumScale, Math.min(maximumScale, newScale));
        if (scale == minimumScale) {
            translateX = 0;
            translateY = 0;
        }
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        float total = fit * scale;
        Matrix matrix = new Matrix();
        matrix.postScale(total, total);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * total) / 2 + translateX,
                (getHeight() - drawable.getIntrinsicHeight() * total) / 2 + translateY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}

/*
 * Image view that shows a spinning MaterialProgressDrawable in the accent color. The drawable is
 * created, configured and started each time the view attaches to a window, and it is stopped on
 * detach if it is still running.
 */
package com.peltero.facepaysdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.peltero.facepaysdk.R;

public class MProgressBar extends AppCompatImageView {
    /**
     * Static and rebuilt by every constructor from the latest context's accent color, so all
     * instances share the last value written.
     */
    static int[] COLORS;
    private final int CIRCLE_BG_LIGHT = 0xFFFAFAFA;
    private MaterialProgressDrawable progressDrawable;
    private Context mContext;

    public MProgressBar(Context context) {
        this(context, null);
    }

    public MProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        COLORS = new int[]{context.getResources().getColor(R.color.colorAccent)};
    }

    private void init() {
        progressDrawable = new MaterialProgressDrawable(mContext, this);
        progressDrawable.setColorSchemeColors(COLORS);
        progressDrawable.setAlpha(0xFF);
        progressDrawable.setStartEndTrim(0f,.8f);
        progressDrawable.setProgressRotation(1f);
        progressDrawable.setBackgroundColor(CIRCLE_BG_LIGHT);
        this.setImageDrawable(progressDrawable);
        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.progress_bg));
        progressDrawable.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // progressDrawable is set by init during attach, so a detach that follows an attach finds
        // it non-null.
        if (progressDrawable.isRunning()) {
            progressDrawable.stop();
        }
    }
}

/*
 * Shows the spinner inside a 40 dp white circle, with a 20 dp bar for the wave that is visible
 * only while refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x's MaterialHeader (SmartRefreshHeader, not served): a round
 * spinner in the scheme's colours, optionally over a wave of the first colour, shown while the
 * layout refreshes.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final View wave;
    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        wave = new View(context);
        wave.setVisibility(View.GONE);
        addView(wave, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * density), Gravity.TOP));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        progress.setBackground(circle);
        int size = (int) (40 * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (10 * density);
        params.bottomMargin = (int) (10 * density);
        addView(progress, params);
    }

    /** The spinner's colours, as colour resources; the first also colours the wave. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        // Only the first colour is used, as a fixed tint; the library's spinner cycles through all
        // the given colours.
        if (colorIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorIds[0]);
            progress.setIndeterminateTintList(ColorStateList.valueOf(color));
            wave.setBackgroundColor(color);
        }
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        wave.setVisibility(showBezierWave ? View.VISIBLE : View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        wave.setVisibility(View.GONE);
        return 0;
    }
}

/*
 * Shows adapter rows in a ViewFlipper that, every three seconds, slides the current row up and out
 * while the next slides in from below. setAdapter registers a data observer, and every data change
 * rebuilds all children through setupChildren. wantFlipping remembers whether the caller asked for
 * flipping, so that a rebuild, or data arriving after startFlipping, resumes it.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * 竖直方向轮播的布局（如头条）：每条由 adapter 给出，每隔几秒向上翻到下一条；adapter 数据变化时重建。
 */
public class VerticalScrollLayout extends ViewFlipper {

    /**
     * Milliseconds between flips; ANIM_DURATION is the length of each slide in milliseconds.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private BaseAdapter adapter;
    /**
     * 调用过 startFlipping 且未 stopFlipping：数据到了以后接着翻
     */
    private boolean wantFlipping;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Y values are fractions of the view's own height: 1 is one full height below and -1 one full
     * height above.
     */
    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is detached first, so its changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setupChildren();
    }

    private void setupChildren() {
        // Calls super rather than the override, so the wantFlipping flag set by the caller
        // survives the rebuild.
        super.stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is null, so each rebuild asks the adapter for new row views.
            addView(adapter.getView(i, null, this));
        }
        if (wantFlipping) {
            startFlipping();
        }
    }

    @Override
    public void startFlipping() {
        // The flag stays true even when nothing flips yet, so setupChildren starts flipping once
        // more than one row exists.
        wantFlipping = true;
        // 只有一条或没有时不翻动
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        wantFlipping = false;
        super.stopFlipping();
    }
}

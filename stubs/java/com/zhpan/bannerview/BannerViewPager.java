/*
 * Pages items in a ViewPager2 with a plain row of dots, and keeps only part of the library's
 * options.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Stand-in for BannerViewPager (com.zhpan.bannerview, zhpan, not served by the registry): pages
 * through its items in a ViewPager2 with the adapter's pages, round and round when looping, turning
 * the page every interval while auto play is on, with a row of dots for the indicator. A tap on a
 * page reports the item's position.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final LinearLayout indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = 3000;
    private int scrollDuration = 500;
    private int indicatorStyle;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int normalColor = 0x88FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int sliderGap;
    private int roundCorner;
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getData().size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new LinearLayout(context);
        indicatorView.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        sliderGap = (int) (6 * context.getResources().getDisplayMetrics().density);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /** 0 draws the indicator as round dots, any other style as short bars. */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    /** 0 centre, 1 start, 2 end. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity == 1 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicatorView.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        roundCorner = radius;
        setClipToOutline(radius > 0);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCorner);
            }
        });
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        indicatorView.setLayoutParams(params);
        return this;
    }

    /**
     * The duration is stored but never applied, so pages turn at ViewPager2's own speed, unlike
     * the library, which sets this duration on its scroller.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    /** Puts the adapter in place with no items yet. */
    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        adapter.setCanLoop(canLoop);
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        showData();
    }

    /** Shows new items from the first one on. */
    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        showData();
    }

    private void showData() {
        int size = adapter.getData().size();
        int start = canLoop && size > 1 ? size * (BaseBannerAdapter.LOOP_PAGES / 2) : 0;
        viewPager.setCurrentItem(start, false);
        indicatorView.removeAllViews();
        if (size > 1) {
            int dot = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < size; i++) {
                View view = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorStyle == 0 ? dot : dot * 2, dot);
                params.leftMargin = i == 0 ? 0 : sliderGap;
                indicatorView.addView(view, params);
            }
        }
        updateIndicator();
        startLoop();
    }

    private void updateIndicator() {
        if (adapter == null) {
            return;
        }
        int current = adapter.getRealPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicatorView.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(indicatorStyle == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            drawable.setColor(i == current ? checkedColor : normalColor);
            indicatorView.getChildAt(i).setBackground(drawable);
        }
    }

    /**
     * Auto play keeps running while a page is dragged here, unlike the library, which pauses it on
     * touch.
     */
    public void startLoop() {
        if (!looping && autoPlay && adapter != null && adapter.getData().size() > 1) {
            looping = true;
            handler.postDelayed(loopRunnable, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}

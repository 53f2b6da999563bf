/*
 * RecyclerView that scrolls itself sideways in steps. startAutoScroll posts a task that scrolls
 * and then reposts itself every 1100 ms while both flags are set. Touching pauses the cycle and
 * lifting the finger restarts it.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;

import java.lang.ref.WeakReference;

public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * True while the cycle is active; stopAutoScroll clears it, so a task already queued stops
     * reposting.
     */
    private boolean running;

    /**
     * Set by startAutoScroll and not cleared anywhere in this class, so after the first start
     * every lift, cancel or outside event restarts scrolling.
     */
    private boolean pendingResume;

    AutoScrollTask autoScrollTask = new AutoScrollTask(this);

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //開始自動滑動
    public void startAutoScroll() {
        if (running) {
            // Removes any queued task first so that repeated starts do not run two scroll chains
            // at once.
            stopAutoScroll();
        }
        pendingResume = true;
        //正在播放中
        running = true;
        postDelayed(autoScrollTask, 1100);
    }

    //结束循环滑动
    public void stopAutoScroll() {
        running = false;
        removeCallbacks(autoScrollTask);
    }

    //重写触摸事件，判断手动触摸和自动滑动的逻辑
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //手指按下
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stopAutoScroll();
                }
                break;
            //手指抬起、取消或移出
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (pendingResume) {
                    startAutoScroll();
                }

                break;
        }
        return super.onTouchEvent(ev);
    }

    //实现runnable接口，处理滑动的逻辑
    static class AutoScrollTask implements Runnable {

        /**
         * Held weakly so that a queued task does not keep the view alive; once the view is
         * collected, run does nothing.
         */
        private final WeakReference<AutoScrollRecyclerView> viewRef;

        public AutoScrollTask(AutoScrollRecyclerView autoScrollRecyclerView) {
            this.viewRef = new WeakReference<>(autoScrollRecyclerView);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView view = viewRef.get();
            if (view != null) {
                if (view.running && view.pendingResume) {
                    // Each step moves 20% of the screen width, for example 216 px on a screen 1080
                    // px wide.
                    view.smoothScrollBy((int) (ScreenUtils.getScreenWidth() * 0.2f), 0);
                    view.postOnAnimationDelayed(view.autoScrollTask, 1100);
                }
            }
        }
    }
}

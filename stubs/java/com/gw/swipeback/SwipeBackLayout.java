/*
 * Intercepts touches that begin within 24 dp of the left edge and move right past the touch slop,
 * then drags the first child; on release past half the width it finishes an Activity context,
 * otherwise it resets the child.
 */
package com.gw.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeBackLayout (com.gongwen:swipeback, not served by the registry): a frame around
 * the screen's content that follows a swipe from the left edge to the right and finishes its
 * activity when the swipe goes past half its width.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int touchSlop;
    private final int edgeSize;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downX <= edgeSize
                && event.getX() - downX > touchSlop) {
            dragging = true;
        }
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float dx = Math.max(0, event.getX() - downX);
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationX(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dx > getWidth() / 2f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else if (content != null) {
                    content.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}

package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): a footer view that the refresh layout shows
 * below its content while pulled up or loading more.
 */
public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);
}

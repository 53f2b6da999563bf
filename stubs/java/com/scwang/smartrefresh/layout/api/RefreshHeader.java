package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): a header view that the refresh layout shows
 * above its content while pulled or refreshing.
 */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The layout started refreshing (or loading); the header starts its animation. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The layout finished; the header stops and returns how long it wants to stay, in ms. */
    int onFinish(RefreshLayout layout, boolean success);
}

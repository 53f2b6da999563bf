/*
 * Reads the system status bar height and moves a view down by that amount, for layouts drawn
 * underneath the status bar.
 */
package com.renvovio.sport.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏高度与沉浸式状态栏下的视图适配
 */
public class DisplayUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name and returns 0 when the resource is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 给视图加上状态栏高度的上边距，使其内容不被状态栏遮住
     */
    public static void fitStatusBar(Activity activity, View view) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The height is added to the existing margin or padding rather than replacing it, so
        // calling this twice on one view shifts it down twice. A margin moves the whole view;
        // where the layout params have no margins, extra top padding pushes only the content down.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight;
            view.setLayoutParams(lp);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}

package com.zhpan.bannerview.utils;

import android.content.res.Resources;

/** Stand-in for BannerViewPager's BannerUtils (not served): dp to pixels. */
public class BannerUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Fades views in or out over 200 ms using each view's ViewPropertyAnimator. Each call first
 * cancels any fade still running on that view, so a quick show after a hide, or the reverse,
 * starts from the current state.
 */
package com.renvovio.sport.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 展开/收起模块时的淡入淡出动画
 */
public class AnimatorUtils {
    private static final long DURATION = 200;

    public static void visibleAnimator(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // setListener(null) removes the hide listener left on the shared animator. Without it,
        // that listener would set the view GONE when this fade-in ends.
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    public static void invisibleAnimator(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Restores full alpha after hiding, so a later plain setVisibility(VISIBLE) shows
                // the view instead of an invisible one.
                view.setAlpha(1f);
            }
        }).start();
    }
}

/*
 * Shows one short toast at a time from any thread. Calls made off the main thread are reposted to
 * the main looper, and each new toast cancels the one held in the shared static field.
 */
package com.renvovio.sport.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renvovio.sport.GallopSportApplication;

/**
 * 短提示：文字或字符串资源，可在任意线程调用
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(String text) {
        // Null or empty text shows nothing, and nothing is posted.
        if (text == null || text.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    public static void showToast(int resId) {
        showToast(GallopSportApplication.getAppContext().getString(resId));
    }

    private static void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(GallopSportApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}

/*
 * True when the device runs API level 9 or newer.
 */
package com.peltero.libfaceapi.utils;

import android.os.Build;

public class APIUtils {

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}

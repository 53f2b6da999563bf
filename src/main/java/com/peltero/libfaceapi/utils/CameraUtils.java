/*
 * Releases a camera so that a null argument or a failing release never throws to the caller.
 */
package com.peltero.libfaceapi.utils;

import android.hardware.Camera;

public class CameraUtils {

    /**
     * 释放相机，失败时忽略
     */
    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}

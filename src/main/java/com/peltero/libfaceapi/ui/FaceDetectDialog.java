/*
 * Stateless entry point that passes the parameter JSON and listener unchanged to
 * FaceDetectTransActivity.startMe.
 */
package com.peltero.libfaceapi.ui;

import android.content.Context;

/**
 * 静默人脸采集弹窗：打开采集页 FaceDetectTransActivity
 */
public class FaceDetectDialog {

    public static void startMe(Context context, String faceParamJson, FaceScanResultListener listener) {
        FaceDetectTransActivity.startMe(context, faceParamJson, listener);
    }
}

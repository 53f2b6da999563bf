package com.peltero.libfaceapi.ui;

import com.peltero.libfaceapi.FaceMotion;

import java.util.HashMap;

/**
 * 采集页的结果回调
 */
public interface FaceScanResultListener {

    /**
     * @param images  采集到的图片（base64），键为 bestImage0…
     * @param actions 静默采集为 ""，活体检测为完成的动作，逗号分隔
     */
    void faceResult(HashMap<String, String> images, String actions);

    /**
     * @param msg         失败原因，空表示用户关闭
     * @param motionAfter 失败时所处的动作
     */
    void faceScanFailed(String msg, FaceMotion motionAfter);
}

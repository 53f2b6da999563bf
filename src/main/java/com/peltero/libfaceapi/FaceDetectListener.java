package com.peltero.libfaceapi;

import java.util.HashMap;

/**
 * 人脸引擎回调
 */
public interface FaceDetectListener {

    /**
     * 检测结束
     *
     * @param status      结果
     * @param base64Map   采集到的图片，base64，键为 bestImage0、bestImage1…
     * @param desc        结果描述
     * @param faceMotion  失败时所处的动作
     * @param faceActions 已完成的动作
     */
    void onDetectCompletion(FaceResultEnum status, HashMap<String, String> base64Map, String desc,
                            FaceMotion faceMotion, FaceAction[] faceActions);

    /**
     * 引导提示，如"请眨眨眼"
     */
    void onGuideHint(String desc);

    /**
     * 纠正提示，如"请把脸移入框内"
     */
    void onTipHint(String desc);

    /**
     * 当前动作完成
     */
    void onActionSuccess();
}

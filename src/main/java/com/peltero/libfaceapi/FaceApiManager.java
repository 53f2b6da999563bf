package com.peltero.libfaceapi;

import android.app.Activity;

/**
 * 人脸引擎的接口。采集页按 FaceManagerUtil.getFaceManager() 给出的类名加载实现类（无参构造），
 * 初始化后逐帧送入预览数据，结果经 FaceDetectListener 回调
 */
public abstract class FaceApiManager {

    /**
     * 初始化静默人脸采集
     */
    public abstract void initDetect(Activity activity, FaceConfigParam configParam, FaceDetectListener listener);

    /**
     * 初始化动作活体检测，动作见 configParam 的 faceParamJson（actions）
     */
    public abstract void initLiveness(Activity activity, FaceConfigParam configParam, FaceDetectListener listener);

    /**
     * 送入一帧静默采集的预览数据
     */
    public abstract void sendData(FaceSrcData faceSrcData);

    /**
     * 送入一帧活体检测的预览数据
     */
    public abstract void sendLiveData(FaceSrcData faceSrcData);

    /**
     * 停止检测并清空状态
     */
    public abstract void reset();
}

package com.peltero.facepaysdk.manager;

/**
 * 刷脸方式：DETECT 静默人脸采集，LIVENESS 动作活体检测
 */
public enum FaceSelectEnum {
    DETECT,
    LIVENESS
}

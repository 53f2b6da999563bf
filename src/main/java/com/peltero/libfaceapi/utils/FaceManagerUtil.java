/*
 * Supplies one fixed, fully qualified class name; using a different engine means changing this
 * constant.
 */
package com.peltero.libfaceapi.utils;

/**
 * 人脸引擎实现类的类名，采集页据此用反射加载 FaceApiManager 的实现
 */
public class FaceManagerUtil {

    private static final String FACE_MANAGER = "com.peltero.libfaceapi.engine.FaceEngineManager";

    public static String getFaceManager() {
        return FACE_MANAGER;
    }
}

/*
 * Marks which step a failed scan was in when it failed.
 */
package com.peltero.libfaceapi;

/**
 * 采集失败时所处的动作
 */
public enum FaceMotion {
    NONE,
    BLINK,
    MOUTH,
    HEADNOD,
    HEADYAW,
    LIVE_CHECK  //活体校验
}

package com.peltero.libfaceapi;

/**
 * 检测结果
 */
public enum FaceResultEnum {
    OK,       //采集成功
    TIMEOUT,  //超时
    FAIL      //失败
}

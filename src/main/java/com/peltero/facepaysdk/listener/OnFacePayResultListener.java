package com.peltero.facepaysdk.listener;

/**
 * 刷脸页面关闭时回调 H5 传回的结果（JSON 字符串，可能为空）
 */
public interface OnFacePayResultListener {
    void facePayResult(String result);
}

/*
 * Each outcome has its own callback: success, failure with a message, and attempt limit.
 */
package com.peltero.facepaysdk.listener;

/**
 * 本人校验结果回调
 */
public interface OnVerfyResultListener {
    void verfySuccess();

    void verfyFail(String message);

    /**
     * 校验次数超限
     */
    void verfyLimit();
}

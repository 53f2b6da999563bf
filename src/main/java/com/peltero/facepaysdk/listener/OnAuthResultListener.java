package com.peltero.facepaysdk.listener;

/**
 * 实名认证结果回调
 */
public interface OnAuthResultListener {
    /**
     * @param code 0 认证成功，1 已认证过
     */
    void authSuccess(int code);

    void authFail(String message);
}

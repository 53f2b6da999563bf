/*
 * Single callback that receives the payment outcome as a PayResult.
 */
package com.peltero.facepaysdk.listener;

import com.peltero.facepaysdk.model.PayResult;

/**
 * 支付结果回调
 */
public interface OnPayResultListener {
    void payResult(PayResult payResult);
}

package com.peltero.facepaysdk.model;

/**
 * 支付结果状态
 */
public enum ResultStatus {
    SUCCESS,  //支付成功
    FAIL,     //支付失败
    PENDDING  //已提交，结果待银行通知
}

package com.peltero.facepaysdk.model;

/**
 * 支付方式，名称与收银台订单里的 payWay 字段一致（PayWay.valueOf(payWay)）
 */
public enum PayWay {
    ALIPAY_SDK_ZFB,     //支付宝
    WECHATPAY_MP_YP,    //微信小程序
    WECHATPAY_SDK_WX,   //微信支付
    UNIONPAY_SDK_YP,    //云闪付
    FACEPAY_SDK_YP      //刷脸支付
}

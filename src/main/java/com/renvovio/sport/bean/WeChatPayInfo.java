/*
 * Holds the WeChat Pay parameters for a mall order or a precharge: app id, partner id, prepay id,
 * package, nonce, timestamp and signature.
 */
package com.renvovio.sport.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取微信支付信息：接口 /mall/order/pay/weixin/、/weixin/precharge/ 返回的数据。
 */
public class WeChatPayInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so Gson's SerializedName maps the JSON key "package" onto the
     * field packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

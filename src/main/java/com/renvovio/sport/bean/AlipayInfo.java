/*
 * Holds the parameters of an Alipay order request, with field names in snake_case. The class has
 * getters only and neither setters nor a constructor that takes values, so its fields can only be
 * filled by reflection, such as JSON parsing.
 */
package com.renvovio.sport.bean;

public class AlipayInfo {

    /**
     * If a name-matching parser fills these fields, renaming one stops it from being filled.
     */
    private String app_id;
    private String biz_content;
    private String charset;
    private String method;
    private String notify_url;
    private String sign;
    private String sign_type;
    private String timestamp;
    private String version;

    public String getApp_id() {
        return app_id;
    }

    public String getBiz_content() {
        return biz_content;
    }

    public String getCharset() {
        return charset;
    }

    public String getMethod() {
        return method;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }
}

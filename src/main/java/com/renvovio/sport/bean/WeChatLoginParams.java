/*
 * Request body for WeChat login or binding: the authorization code, plus the phone number and
 * captcha when a phone is bound.
 */
package com.renvovio.sport.bean;

/**
 * 微信登录、绑定微信的请求体：微信授权 code，以及绑定手机时的手机号和验证码。
 */
public class WeChatLoginParams {
    private String code;
    /**
     * phone and captcha have only setters in this class.
     */
    private String phone;
    private String captcha;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}

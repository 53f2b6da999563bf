/*
 * Holds the result of a WeChat login: the user id, the session token, and the user's role as text.
 */
package com.renvovio.sport.bean;

/**
 * 微信登录：接口 /login/weChat 返回的数据。
 */
public class WechatLoginInfo {
    private long userId;
    private String token;
    private String role;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }
}

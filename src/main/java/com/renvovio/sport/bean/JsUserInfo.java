/*
 * Pairs an sid with a token, both fixed at construction and never exposed by a getter.
 */
package com.renvovio.sport.bean;

public class JsUserInfo {

    private String sid;
    private String token;

    public JsUserInfo(String sid, String token) {
        this.sid = sid;
        this.token = token;
    }
}

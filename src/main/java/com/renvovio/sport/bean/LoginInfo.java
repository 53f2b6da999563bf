/*
 * Read-only login result: a supply-info code, a role, a token and a user id.
 */
package com.renvovio.sport.bean;

public class LoginInfo {

    /**
     * This is an int code rather than a boolean, and the shown code does not say what its values
     * mean.
     */
    private int needSupplyInfo;
    private String role;
    private String token;
    private long userId;

    public int getNeedSupplyInfo() {
        return needSupplyInfo;
    }

    public String getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }
}

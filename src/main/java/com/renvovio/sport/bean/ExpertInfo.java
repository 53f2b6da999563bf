/*
 * Holds a user's expert application state, an int applyStatus with a result description, plus the
 * expert's name, avatar, introduction and a role string, all read-only.
 */
package com.renvovio.sport.bean;

public class ExpertInfo {

    private String applyResultDesc;
    private int applyStatus;
    private String expertAvatar;
    private String expertName;
    private String introduction;
    private String userRole;

    public String getApplyResultDesc() {
        return applyResultDesc;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getExpertAvatar() {
        return expertAvatar;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUserRole() {
        return userRole;
    }
}

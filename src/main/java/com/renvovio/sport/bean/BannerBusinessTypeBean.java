/*
 * Holds the read-only ids a banner can carry: expert, match, plan, post and text ids, plus an int
 * field. The ids mix String and long types, so a target stored as a long defaults to 0 when it is
 * absent.
 */
package com.renvovio.sport.bean;

public class BannerBusinessTypeBean {

    private String expertId;
    private int field;
    private String matchId;
    private String planId;
    private long postId;
    private long textId;

    public String getExpertId() {
        return expertId;
    }

    public int getField() {
        return field;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getPlanId() {
        return planId;
    }

    public long getPostId() {
        return postId;
    }

    public long getTextId() {
        return textId;
    }
}

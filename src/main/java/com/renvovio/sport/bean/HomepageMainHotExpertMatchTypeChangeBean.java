/*
 * Wraps a single int match type given to the only constructor, with a setter to change it later;
 * it keeps no other state.
 */
package com.renvovio.sport.bean;

//首页-主-热单专家-比赛类型
public class HomepageMainHotExpertMatchTypeChangeBean {
    private int matchType;

    public HomepageMainHotExpertMatchTypeChangeBean(int matchType) {
        this.matchType = matchType;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}

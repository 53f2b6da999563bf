/*
 * Wraps one search keyword, fixed at construction since the class offers no setter.
 */
package com.renvovio.sport.bean;

public class CommunitySearchKeywordMessageBean {

    private String keyword;

    public CommunitySearchKeywordMessageBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}

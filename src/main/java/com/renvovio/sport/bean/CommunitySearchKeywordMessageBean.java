package com.renvovio.sport.bean;

public class CommunitySearchKeywordMessageBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}

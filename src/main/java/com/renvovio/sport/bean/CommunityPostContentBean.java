package com.renvovio.sport.bean;

public class CommunityPostContentBean {

    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}

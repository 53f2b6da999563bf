/*
 * An immutable pair built by its constructor: an intelligence type code and its text, with no
 * setter to change either after creation.
 */
package com.renvovio.sport.bean;

/**
 * 情报列表的一条：type 1 为有利情报、2 为不利情报，info 为情报内容。
 */
public class MatchDetailIntelligenceFootballDataBean {
    private int type;
    private String info;

    public MatchDetailIntelligenceFootballDataBean(int type, String info) {
        this.type = type;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }
}

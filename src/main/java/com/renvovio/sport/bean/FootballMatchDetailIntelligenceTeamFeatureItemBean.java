package com.renvovio.sport.bean;

public class FootballMatchDetailIntelligenceTeamFeatureItemBean {

    private String content;
    private int type;

    public FootballMatchDetailIntelligenceTeamFeatureItemBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}

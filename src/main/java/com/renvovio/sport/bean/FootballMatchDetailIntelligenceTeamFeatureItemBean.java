package com.renvovio.sport.bean;

/**
 * One line of a team's features in the match intelligence: the type says which list it belongs to
 * (1 very strong, 2 strong, 3 very weak, 4 weak, 5 team style) and content is the feature text.
 */
public class FootballMatchDetailIntelligenceTeamFeatureItemBean {
    private int type;
    private String content;

    public FootballMatchDetailIntelligenceTeamFeatureItemBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}

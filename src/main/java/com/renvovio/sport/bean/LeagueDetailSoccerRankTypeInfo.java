package com.renvovio.sport.bean;

public class LeagueDetailSoccerRankTypeInfo {

    private String name;
    private String type;

    public LeagueDetailSoccerRankTypeInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

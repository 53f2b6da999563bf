package com.renvovio.sport.bean;

public class LeagueDetailSoccerRankTypeInfo {

    private String type;

    public String getType() {
        return type;
    }
}

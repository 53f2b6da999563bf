/*
 * Immutable pair of a type key and a display name, both set in the constructor and read through
 * getters.
 */
package com.renvovio.sport.bean;

public class LeagueDetailSoccerRankTypeInfo {

    private String type;
    private String name;

    public LeagueDetailSoccerRankTypeInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

/*
 * Immutable carrier of a league id, a season and a type code, all set once through the
 * constructor.
 */
package com.renvovio.sport.bean;

public class LeagueDetailUpdateSeasonAndLeagueEventBean {

    private String leagueId;
    private String season;
    private int type;

    /**
     * The parameter order is season, type, leagueId, which differs from the field order. Swapping
     * the two String arguments still compiles and silently swaps the values.
     */
    public LeagueDetailUpdateSeasonAndLeagueEventBean(String season, int type, String leagueId) {
        this.season = season;
        this.type = type;
        this.leagueId = leagueId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getSeason() {
        return season;
    }

    public int getType() {
        return type;
    }
}

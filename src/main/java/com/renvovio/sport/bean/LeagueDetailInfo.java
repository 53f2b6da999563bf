/*
 * Read-only league header: id, name, logo, a type code, the current season and the list of seasons
 * to choose from.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /data/football/leagues/details 返回的联赛头部：名称、图标、类型（积分榜用）、当前赛季和可选赛季。
 */
public class LeagueDetailInfo {

    private long leagueId;
    private String leagueName;
    private String leagueLogo;
    private int type;
    private String currSeason;
    /**
     * This is null whenever nothing fills it, and nothing here replaces it with an empty list.
     */
    private List<String> seasons;

    public long getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public int getType() {
        return type;
    }

    public String getCurrSeason() {
        return currSeason;
    }

    public List<String> getSeasons() {
        return seasons;
    }
}

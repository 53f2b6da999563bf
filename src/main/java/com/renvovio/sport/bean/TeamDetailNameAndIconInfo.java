/*
 * Holds a team's name and flag, plus three booleans that say whether standings, fixtures and
 * lineup data exist for the team.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /team/title/ 返回的数据。
 */
public class TeamDetailNameAndIconInfo {
    /**
     * Any flag that is never set reads false, the boolean default.
     */
    private boolean hasLeagueScore;
    private boolean hasTeamMatch;
    private boolean hasLineup;
    private String name;
    private String flag;

    public boolean isHasLeagueScore() {
        return hasLeagueScore;
    }

    public boolean isHasTeamMatch() {
        return hasTeamMatch;
    }

    public boolean isHasLineup() {
        return hasLineup;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }
}

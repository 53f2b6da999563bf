/*
 * Holds a team's standings context: the current season, the league name, id and type, and a list
 * of TeamSeasonsBean that gives, for each league, its seasons.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /data/football/team/integral 返回的数据。
 */
public class TeamDetailIntegralInfo {
    private String currSeason;
    private String leagueName;
    private long leagueId;
    /**
     * type is an int code with no constants defined here, and the same field appears again in each
     * TeamSeasonsBean.
     */
    private int type;
    private List<TeamSeasonsBean> teamSeasons;

    public String getCurrSeason() {
        return currSeason;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public int getType() {
        return type;
    }

    public List<TeamSeasonsBean> getTeamSeasons() {
        return teamSeasons;
    }

    /**
     * 接口 /player/tech/league/ 返回的数据。
     */
    public static class TeamSeasonsBean {
        private String leagueName;
        /**
         * Seasons are String labels, kept in the order in which they were received.
         */
        private List<String> seasons;
        private int type;
        private long leagueId;

        public String getLeagueName() {
            return leagueName;
        }

        public List<String> getSeasons() {
            return seasons;
        }

        public int getType() {
            return type;
        }

        public long getLeagueId() {
            return leagueId;
        }
    }
}

/*
 * Holds a ranking list with one update time; each row pairs an int rank with a team name, a logo
 * and points.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /data/football/rank 返回的世界足球（国家队）排名。
 */
public class DataFootballRankInfo {

    private String updateTime;
    private List<RanksBean> ranks;

    public String getUpdateTime() {
        return updateTime;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean {
        private int rank;
        private String teamName;
        private String teamLogo;
        /**
         * points is a String here, unlike the int points of the league standings rows.
         */
        private String points;

        public int getRank() {
            return rank;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getPoints() {
            return points;
        }
    }
}

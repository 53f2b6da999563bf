/*
 * Holds standings rows, one per team, each with rank, team identity, matches played, wins, draws,
 * losses, goals scored and conceded, and points. All values are read-only through getters and stay
 * 0 or null unless filled from outside.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /data/football/integral 返回的联赛积分榜。
 */
public class DataFootballLeagueIntegralInfo {

    private List<IntegralBean> integrals;

    public List<IntegralBean> getIntegrals() {
        return integrals;
    }

    public static class IntegralBean {
        private int rank;
        private long teamId;
        private String teamName;
        private String teamLogo;
        private int matchCount;
        private int win;
        private int draw;
        private int lose;
        /**
         * goals and loseGoals are separate counts and no goal difference is stored, so it has to
         * be derived; for example, 30 and 12 give 18.
         */
        private int goals;
        private int loseGoals;
        private int points;

        public int getRank() {
            return rank;
        }

        public long getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public int getMatchCount() {
            return matchCount;
        }

        public int getWin() {
            return win;
        }

        public int getDraw() {
            return draw;
        }

        public int getLose() {
            return lose;
        }

        public int getGoals() {
            return goals;
        }

        public int getLoseGoals() {
            return loseGoals;
        }

        public int getPoints() {
            return points;
        }
    }
}

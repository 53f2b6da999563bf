/*
 * Holds the matches a plan can be published for, split into a football list and a basketball list
 * that share the same MatchBean shape.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /plan/lottery/matches/ 返回的数据。
 */
public class PublishPlanMatchInfo {
    private List<MatchBean> footballMatches;
    private List<MatchBean> basketballMatches;

    public List<MatchBean> getFootballMatches() {
        return footballMatches;
    }

    public List<MatchBean> getBasketballMatches() {
        return basketballMatches;
    }

    /**
     * One match: its id, match number, short league name, home and away team names and match time.
     * The time is kept as text, so its format is whatever the response carries.
     */
    public static class MatchBean {
        private long matchId;
        /**
         * matchNum is a String, so leading zeros or letters in it are kept.
         */
        private String matchNum;
        private String leagueShortName;
        private String hostName;
        private String awayName;
        private String matchTime;

        public long getMatchId() {
            return matchId;
        }

        public String getMatchNum() {
            return matchNum;
        }

        public String getLeagueShortName() {
            return leagueShortName;
        }

        public String getHostName() {
            return hostName;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getMatchTime() {
            return matchTime;
        }
    }
}

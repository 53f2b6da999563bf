/*
 * Holds recent match records, each with host and guest names, flags and scores, a league name and
 * color, a match id and a start time. Every field is a String, including the scores and the match
 * id, so any numeric comparison needs parsing first.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverLatestRecordInfo {

    private List<MatchListBean> matchList;

    public List<MatchListBean> getMatchList() {
        return matchList;
    }

    public static class MatchListBean {

        private String guestFlag;
        private String guestName;
        /**
         * guestScore and hostScore are text: a score of 2 to 1 arrives as "2" and "1", and these
         * compare by characters unless parsed.
         */
        private String guestScore;
        private String hostFlag;
        private String hostName;
        private String hostScore;
        private String leagueColor;
        private String leagueName;
        private String matchId;
        private String startTime;

        public String getGuestFlag() {
            return guestFlag;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getGuestScore() {
            return guestScore;
        }

        public String getHostFlag() {
            return hostFlag;
        }

        public String getHostName() {
            return hostName;
        }

        public String getHostScore() {
            return hostScore;
        }

        public String getLeagueColor() {
            return leagueColor;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}

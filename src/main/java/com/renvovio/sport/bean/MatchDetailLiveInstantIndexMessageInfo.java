package com.renvovio.sport.bean;

/**
 * 接口 /match/live/odds/list/ 返回的数据。
 */
public class MatchDetailLiveInstantIndexMessageInfo {
    public static class OddsDTOBean {
        public static class OddsListBean {
            private String matchTime;
            private String hostScore;
            private String awayScore;
            private String startOdds;
            private String instantOdds;
            private String startOddsChangeStatus;
            private String changeStatus;

            public String getMatchTime() {
                return matchTime;
            }

            public String getHostScore() {
                return hostScore;
            }

            public String getAwayScore() {
                return awayScore;
            }

            public String getStartOdds() {
                return startOdds;
            }

            public String getInstantOdds() {
                return instantOdds;
            }

            public String getStartOddsChangeStatus() {
                return startOddsChangeStatus;
            }

            public String getChangeStatus() {
                return changeStatus;
            }
        }
    }
}

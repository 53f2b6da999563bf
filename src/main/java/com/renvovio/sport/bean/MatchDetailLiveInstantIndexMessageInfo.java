/*
 * Holds in-play odds trends grouped by company and odds type. Each group carries a list of
 * snapshots, and each snapshot has the match time, both scores, the start and instant odds and
 * their change statuses, all as strings.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/live/odds/list/ 返回的数据。
 */
public class MatchDetailLiveInstantIndexMessageInfo {
    private List<OddsDTOBean> oddsDTO;

    public List<OddsDTOBean> getOddsDTO() {
        return oddsDTO;
    }

    /** 一家公司的一种盘口（oddsType 1 亚盘、3 大小球）的滚球赔率走势 */
    public static class OddsDTOBean {
        private String companyId;
        /**
         * This is a String, so a check against a code must compare text such as "1" with equals,
         * not the int 1.
         */
        private String oddsType;
        private List<OddsListBean> oddsList;

        public String getCompanyId() {
            return companyId;
        }

        public String getOddsType() {
            return oddsType;
        }

        public List<OddsListBean> getOddsList() {
            return oddsList;
        }

        public static class OddsListBean {
            private String matchTime;
            private String hostScore;
            /**
             * Named awayScore, unlike the guestScore getters on the other match beans, so code
             * shared across them cannot rely on one getter name.
             */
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

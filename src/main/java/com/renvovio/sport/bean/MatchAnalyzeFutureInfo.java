/*
 * The outer class has no fields. Its nested entry type holds one upcoming match as strings: date,
 * league name, host, guest and an interval.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /match/future/ 返回的数据。
 */
public class MatchAnalyzeFutureInfo {
    public static class ListBean {
        private String date;
        private String leagueName;
        private String host;
        private String guest;
        /**
         * This is kept as an unparsed string like the date, and its unit is not given here.
         */
        private String interval;

        public String getDate() {
            return date;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getHost() {
            return host;
        }

        public String getGuest() {
            return guest;
        }

        public String getInterval() {
            return interval;
        }
    }
}

/*
 * Wraps one nested type that holds host odds, away odds and a handicap, each kept as a string with
 * no numeric parsing here.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /match/odds/assess/ 返回的数据。
 */
public class MatchEuropeToAsiaOddsCalculatorInfo {
    public static class OddsMapListBean {
        private String hostAsiaOdds;
        private String awayAsiaOdds;
        private String handicap;

        public String getHostAsiaOdds() {
            return hostAsiaOdds;
        }

        public String getAwayAsiaOdds() {
            return awayAsiaOdds;
        }

        public String getHandicap() {
            return handicap;
        }
    }
}

/*
 * Holds one company's odds-change history as a list of entries. Each entry has its instant odds as
 * strings, a change time, a payback ratio and integer change flags.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/odds/company/ 返回的数据。
 */
public class MatchDetailIndexHandicapChangeInfo {
    private List<OddsBean> odds;

    public List<OddsBean> getOdds() {
        return odds;
    }

    public static class OddsBean {
        private List<String> instantOdds;
        private String changeTime;
        private String payBackRatio;
        /**
         * This list is separate from instantOdds, and nothing here keeps the two the same size.
         */
        private List<Integer> changeStatus;

        public List<String> getInstantOdds() {
            return instantOdds;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getPayBackRatio() {
            return payBackRatio;
        }

        public List<Integer> getChangeStatus() {
            return changeStatus;
        }
    }
}

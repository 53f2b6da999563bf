package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailIndexChangeInfo {

    private List<ChangesBean> changes;

    public List<ChangesBean> getChanges() {
        return changes;
    }

    /**
     * One change of a company's odds: the home side (or "big"), the line, the away side (or
     * "small"), the payback rate of European odds, and when it changed.
     */
    public static class ChangesBean {
        private String home;
        private String handicap;
        private String away;
        private String returnRate;
        private String changeTime;

        public String getHome() {
            return home;
        }

        public String getHandicap() {
            return handicap;
        }

        public String getAway() {
            return away;
        }

        public String getReturnRate() {
            return returnRate;
        }

        public String getChangeTime() {
            return changeTime;
        }
    }
}

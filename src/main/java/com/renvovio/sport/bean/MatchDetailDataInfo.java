/*
 * Read-only record comparison between a match's two sides. For host and guest alike it holds a
 * flag, a result summary, a name and a list of past matches. Both lists share one entry type in
 * which every field, including scores and odds, is a string.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/record/ 返回的数据。
 */
public class MatchDetailDataInfo {
    private String hostFlag;
    private String guestFlag;
    private String hostResultInfo;
    private String guestResultInfo;
    private String hostName;
    private String guestName;
    /**
     * The host and guest lists are independent and can differ in length, so pairing them by index
     * needs a bounds check on each side.
     */
    private List<MatchListBean> hostMatchList;
    private List<MatchListBean> guestMatchList;

    public String getHostFlag() {
        return hostFlag;
    }

    public String getGuestFlag() {
        return guestFlag;
    }

    public String getHostResultInfo() {
        return hostResultInfo;
    }

    public String getGuestResultInfo() {
        return guestResultInfo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public List<MatchListBean> getHostMatchList() {
        return hostMatchList;
    }

    public List<MatchListBean> getGuestMatchList() {
        return guestMatchList;
    }

    /**
     * One past match in which every value is a string. Scores must be parsed before comparing,
     * because as text "10" is less than "9".
     */
    public static class MatchListBean {
        private String startTime;
        private String league;
        private String hostName;
        private String hostScore;
        private String guestScore;
        /**
         * Half-time scores are separate fields, and nothing here checks them against the full-time
         * scores.
         */
        private String halfHostScore;
        private String halfGuestScore;
        private String guestName;
        private String odds;
        /**
         * A string whose possible values are not fixed by the shown code.
         */
        private String result;

        public String getStartTime() {
            return startTime;
        }

        public String getLeague() {
            return league;
        }

        public String getHostName() {
            return hostName;
        }

        public String getHostScore() {
            return hostScore;
        }

        public String getGuestScore() {
            return guestScore;
        }

        public String getHalfHostScore() {
            return halfHostScore;
        }

        public String getHalfGuestScore() {
            return halfGuestScore;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getOdds() {
            return odds;
        }

        public String getResult() {
            return result;
        }
    }
}

/*
 * Carries a batch of match updates in data; each DataBean names a match by an int matchId and
 * gives its seconds, state and both score lists.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchSocketMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Plain Integer lists, the same type TeamScoreBean.setScores takes, with no animation
         * flags attached.
         */
        private List<Integer> awayScores;
        private List<Integer> hostScores;
        private int matchId;
        private int seconds;
        private int state;

        public List<Integer> getAwayScores() {
            return awayScores;
        }

        public List<Integer> getHostScores() {
            return hostScores;
        }

        public int getMatchId() {
            return matchId;
        }

        public int getSeconds() {
            return seconds;
        }

        public int getState() {
            return state;
        }
    }
}

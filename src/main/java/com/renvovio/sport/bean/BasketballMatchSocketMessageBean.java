package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchSocketMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<Object> awayScores;
        private List<Object> hostScores;
        private int matchId;
        private List<Object> seconds;
        private int state;

        public List<Object> getAwayScores() {
            return awayScores;
        }

        public List<Object> getHostScores() {
            return hostScores;
        }

        public int getMatchId() {
            return matchId;
        }

        public List<Object> getSeconds() {
            return seconds;
        }

        public int getState() {
            return state;
        }
    }
}

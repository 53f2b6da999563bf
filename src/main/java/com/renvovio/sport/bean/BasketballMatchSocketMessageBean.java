package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchSocketMessageBean {

    private List<BasketballMatchSocketMessageBean.DataBean> data;

    public List<BasketballMatchSocketMessageBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<Object> awayScores;
        private List<Object> hostScores;
        private int matchId;
        private String seconds;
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

        public String getSeconds() {
            return seconds;
        }

        public int getState() {
            return state;
        }
    }
}

package com.renvovio.sport.bean;

public class BasketballMatchFilterLeagueInfo {

    public static class LeagueBean {

        private String matchCount;
        private int selected;
        private String shortNameZh;

        public String getMatchCount() {
            return matchCount;
        }

        public int getSelected() {
            return selected;
        }

        public String getShortNameZh() {
            return shortNameZh;
        }
    }
}

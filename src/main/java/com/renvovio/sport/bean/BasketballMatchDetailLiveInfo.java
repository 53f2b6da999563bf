package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailLiveInfo {

    public static class PlayerStatsBean {

        private List<Object> assists;
        private List<Object> blocks;
        private String defensiveRebound;
        private List<Object> fouls;
        private List<Object> freeHits;
        private List<Object> freeShots;
        private List<Object> hits;
        private String mistake;
        private String offensiveRebound;
        private String player;
        private String playingTime;
        private String score;
        private List<Object> shots;
        private List<Object> steals;
        private int substitute;
        private List<Object> threePointHits;
        private List<Object> threePointShots;

        public List<Object> getAssists() {
            return assists;
        }

        public List<Object> getBlocks() {
            return blocks;
        }

        public String getDefensiveRebound() {
            return defensiveRebound;
        }

        public List<Object> getFouls() {
            return fouls;
        }

        public List<Object> getFreeHits() {
            return freeHits;
        }

        public List<Object> getFreeShots() {
            return freeShots;
        }

        public List<Object> getHits() {
            return hits;
        }

        public String getMistake() {
            return mistake;
        }

        public String getOffensiveRebound() {
            return offensiveRebound;
        }

        public String getPlayer() {
            return player;
        }

        public String getPlayingTime() {
            return playingTime;
        }

        public String getScore() {
            return score;
        }

        public List<Object> getShots() {
            return shots;
        }

        public List<Object> getSteals() {
            return steals;
        }

        public int getSubstitute() {
            return substitute;
        }

        public List<Object> getThreePointHits() {
            return threePointHits;
        }

        public List<Object> getThreePointShots() {
            return threePointShots;
        }
    }

    public static class TeamBean {

        private String shortNameZh;

        public String getShortNameZh() {
            return shortNameZh;
        }
    }

    public static class TextLivesBean {

        private String content;
        private int quarters;
        private String score;
        private int teamFlag;
        private String time;

        public String getContent() {
            return content;
        }

        public int getQuarters() {
            return quarters;
        }

        public String getScore() {
            return score;
        }

        public int getTeamFlag() {
            return teamFlag;
        }

        public String getTime() {
            return time;
        }
    }
}

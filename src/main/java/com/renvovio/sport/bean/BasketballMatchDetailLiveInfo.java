/*
 * Models the live view of one basketball match as read-only data: a home and an away TeamBean,
 * each exposing only a Chinese short name, plus a list of TextLivesBean entries for the text feed.
 * PlayerStatsBean, with its nested PlayerBean, describes one player's statistics line. Every field
 * is private with a getter and no setter or constructor argument, so this class only reads values
 * and never changes them.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailLiveInfo {

    private TeamBean homeTeam;
    private TeamBean awayTeam;
    /**
     * May be null or empty; getTextLives() returns this same list, not a copy.
     */
    private List<TextLivesBean> textLives;

    public TeamBean getHomeTeam() {
        return homeTeam;
    }

    public TeamBean getAwayTeam() {
        return awayTeam;
    }

    public List<TextLivesBean> getTextLives() {
        return textLives;
    }

    /**
     * Counters are split across types: assists, blocks, fouls, shots and hits are ints, while
     * defensiveRebound, offensiveRebound, mistake, playingTime and score are Strings, so those
     * must be parsed before any arithmetic.
     */
    public static class PlayerStatsBean {

        private int assists;
        private int blocks;
        private String defensiveRebound;
        private int fouls;
        private int freeHits;
        private int freeShots;
        private int hits;
        private String mistake;
        private String offensiveRebound;
        private PlayerStatsBean.PlayerBean player;
        private String playingTime;
        private String score;
        private int shots;
        private int steals;
        private int substitute;
        private int threePointHits;
        private int threePointShots;

        public int getAssists() {
            return assists;
        }

        public int getBlocks() {
            return blocks;
        }

        public String getDefensiveRebound() {
            return defensiveRebound;
        }

        public int getFouls() {
            return fouls;
        }

        public int getFreeHits() {
            return freeHits;
        }

        public int getFreeShots() {
            return freeShots;
        }

        public int getHits() {
            return hits;
        }

        public String getMistake() {
            return mistake;
        }

        public String getOffensiveRebound() {
            return offensiveRebound;
        }

        public PlayerStatsBean.PlayerBean getPlayer() {
            return player;
        }

        public String getPlayingTime() {
            return playingTime;
        }

        public String getScore() {
            return score;
        }

        public int getShots() {
            return shots;
        }

        public int getSteals() {
            return steals;
        }

        public int getSubstitute() {
            return substitute;
        }

        public int getThreePointHits() {
            return threePointHits;
        }

        public int getThreePointShots() {
            return threePointShots;
        }

        /**
         * Carries both an English and a Chinese name, and either one can be null on its own.
         */
        public static class PlayerBean {

            private String nameEn;
            private String nameZh;

            public String getNameEn() {
                return nameEn;
            }

            public String getNameZh() {
                return nameZh;
            }
        }
    }

    public static class TeamBean {

        private String shortNameZh;

        public String getShortNameZh() {
            return shortNameZh;
        }
    }

    /**
     * score and time are kept as Strings, and quarters and teamFlag as ints whose values are not
     * interpreted anywhere in this class.
     */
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

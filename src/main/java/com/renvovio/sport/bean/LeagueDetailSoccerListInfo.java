/*
 * Holds league player statistics in two shapes: thirteen lists of Long values, one per statistic,
 * and a list of player records. Each player record carries the same thirteen statistics as int
 * fields, plus identity and team fields. The shown code does not link the Long lists to the
 * players list, so what their elements refer to cannot be told from here. Every member is read
 * through a getter, and nothing here assigns any field.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class LeagueDetailSoccerListInfo {

    private List<Long> assist;
    private List<Long> clearance;
    private List<Long> goals;
    private List<Long> interception;
    private List<Long> keyPass;
    private List<Long> passSuc;
    /**
     * This is the only list here holding whole player records. LeagueDetailSoccerListTotalListInfo
     * keeps lists of these same records, one list per statistic.
     */
    private List<PlayersBean> players;
    private List<Long> playingTime;
    private List<Long> red;
    private List<Long> shots;
    private List<Long> shotsBlocked;
    private List<Long> shotsTarget;
    private List<Long> totalPass;
    private List<Long> yellow;

    public List<Long> getAssist() {
        return assist;
    }

    public List<Long> getClearance() {
        return clearance;
    }

    public List<Long> getGoals() {
        return goals;
    }

    public List<Long> getInterception() {
        return interception;
    }

    public List<Long> getKeyPass() {
        return keyPass;
    }

    public List<Long> getPassSuc() {
        return passSuc;
    }

    public List<PlayersBean> getPlayers() {
        return players;
    }

    public List<Long> getPlayingTime() {
        return playingTime;
    }

    public List<Long> getRed() {
        return red;
    }

    public List<Long> getShots() {
        return shots;
    }

    public List<Long> getShotsBlocked() {
        return shotsBlocked;
    }

    public List<Long> getShotsTarget() {
        return shotsTarget;
    }

    public List<Long> getTotalPass() {
        return totalPass;
    }

    public List<Long> getYellow() {
        return yellow;
    }

    /**
     * Player record shared with LeagueDetailSoccerListTotalListInfo. Each count is an int that
     * defaults to 0 when unset, so a missing statistic reads the same as a real zero.
     */
    public static class PlayersBean {

        /**
         * This is a boxed Long, unlike the int counts, so it can be null. Unboxing it into a long
         * without a check throws NullPointerException.
         */
        private Long playerId;
        /**
         * teamId is a String while playerId is a Long, so team ids must be compared with equals
         * rather than numerically.
         */
        private String teamId;
        private String playerName;
        private String playerLogo;
        private String teamName;
        private int goals;
        private int assist;
        private int shots;
        private int shotsTarget;
        private int totalPass;
        private int passSuc;
        private int keyPass;
        private int interception;
        private int shotsBlocked;
        private int clearance;
        private int yellow;
        private int red;
        private int playingTime;

        public Long getPlayerId() {
            return playerId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getGoals() {
            return goals;
        }

        public int getAssist() {
            return assist;
        }

        public int getShots() {
            return shots;
        }

        public int getShotsTarget() {
            return shotsTarget;
        }

        public int getTotalPass() {
            return totalPass;
        }

        public int getPassSuc() {
            return passSuc;
        }

        public int getKeyPass() {
            return keyPass;
        }

        public int getInterception() {
            return interception;
        }

        public int getShotsBlocked() {
            return shotsBlocked;
        }

        public int getClearance() {
            return clearance;
        }

        public int getYellow() {
            return yellow;
        }

        public int getRed() {
            return red;
        }

        public int getPlayingTime() {
            return playingTime;
        }
    }
}

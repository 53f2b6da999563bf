package com.renvovio.sport.bean;

import java.util.List;

public class LeagueDetailSoccerListInfo {

    private List<Long> assist;
    private List<Long> clearance;
    private List<Long> goals;
    private List<Long> interception;
    private List<Long> keyPass;
    private List<Long> passSuc;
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

    public static class PlayersBean {

        private Long playerId;
        private String teamId;

        public Long getPlayerId() {
            return playerId;
        }

        public String getTeamId() {
            return teamId;
        }
    }
}

package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballSearchInfo {

    private List<Object> leagues;
    private List<Object> players;
    private List<Object> teams;

    public List<Object> getLeagues() {
        return leagues;
    }

    public List<Object> getPlayers() {
        return players;
    }

    public List<Object> getTeams() {
        return teams;
    }

    public static class LeaguesBeanList {

        public static class LeaguesBean {

            private String leagueId;

            public String getLeagueId() {
                return leagueId;
            }
        }
    }

    public static class PlayersBeanList {

        public static class PlayersBean {

            private String playerId;
            private String team;

            public String getPlayerId() {
                return playerId;
            }

            public String getTeam() {
                return team;
            }
        }
    }

    public static class TeamsBeanList {

        public static class TeamsBean {

            private String teamId;

            public String getTeamId() {
                return teamId;
            }
        }
    }
}

package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballSearchInfo {

    private LeaguesBeanList leagues;
    private PlayersBeanList players;
    private TeamsBeanList teams;

    public LeaguesBeanList getLeagues() {
        return leagues;
    }

    public PlayersBeanList getPlayers() {
        return players;
    }

    public TeamsBeanList getTeams() {
        return teams;
    }

    public static class LeaguesBeanList {

        private List<Object> leagues;

        public List<Object> getLeagues() {
            return leagues;
        }

        public static class LeaguesBean {

            private String leagueId;

            public String getLeagueId() {
                return leagueId;
            }
        }
    }

    public static class PlayersBeanList {

        private List<Object> players;

        public List<Object> getPlayers() {
            return players;
        }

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

        private List<Object> teams;

        public List<Object> getTeams() {
            return teams;
        }

        public static class TeamsBean {

            private String teamId;

            public String getTeamId() {
                return teamId;
            }
        }
    }
}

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
            private String leagueName;
            private String leagueLogo;

            public String getLeagueId() {
                return leagueId;
            }

            public String getLeagueName() {
                return leagueName;
            }

            public String getLeagueLogo() {
                return leagueLogo;
            }
        }
    }

    public static class PlayersBeanList {

        public static class PlayersBean {

            private String playerId;
            private String team;
            private String playerName;
            private String playerLogo;

            public String getPlayerId() {
                return playerId;
            }

            public String getTeam() {
                return team;
            }

            public String getPlayerName() {
                return playerName;
            }

            public String getPlayerLogo() {
                return playerLogo;
            }
        }
    }

    public static class TeamsBeanList {

        public static class TeamsBean {

            private String teamId;
            private String teamName;
            private String teamLogo;

            public String getTeamId() {
                return teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }
        }
    }
}

/*
 * Holds football search results split into three groups (leagues, players and teams), each wrapped
 * in its own list holder. Reaching an item takes two steps, such as getLeagues().getLeagues(), and
 * either step can return null when that group was never filled. Every id is a String, so ids are
 * matched as text, not as numbers.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballSearchInfo {

    /**
     * Each field is a holder object, not a list, so a group can be null itself or can hold a null
     * or empty list; each case needs checking.
     */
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

        private List<LeaguesBeanList.LeaguesBean> leagues;

        public List<LeaguesBeanList.LeaguesBean> getLeagues() {
            return leagues;
        }

        public static class LeaguesBean {

            private String leagueId;
            private String leagueLogo;
            private String leagueName;

            public String getLeagueId() {
                return leagueId;
            }

            public String getLeagueLogo() {
                return leagueLogo;
            }

            public String getLeagueName() {
                return leagueName;
            }
        }
    }

    public static class PlayersBeanList {

        private List<PlayersBeanList.PlayersBean> players;

        public List<PlayersBeanList.PlayersBean> getPlayers() {
            return players;
        }

        public static class PlayersBean {

            private String playerId;
            private String playerLogo;
            private String playerName;
            /**
             * A player links to a team only through a nested TeamBean that holds the team id, with
             * no team name or logo.
             */
            private PlayersBeanList.PlayersBean.TeamBean team;

            public String getPlayerId() {
                return playerId;
            }

            public String getPlayerLogo() {
                return playerLogo;
            }

            public String getPlayerName() {
                return playerName;
            }

            public PlayersBeanList.PlayersBean.TeamBean getTeam() {
                return team;
            }

            public static class TeamBean {

                /**
                 * This id is a String, like the teamId of TeamsBean, so the two can be matched by
                 * string equality.
                 */
                private String teamId;

                public String getTeamId() {
                    return teamId;
                }
            }
        }
    }

    public static class TeamsBeanList {

        private List<TeamsBeanList.TeamsBean> teams;

        public List<TeamsBeanList.TeamsBean> getTeams() {
            return teams;
        }

        public static class TeamsBean {

            private String teamId;
            private String teamLogo;
            private String teamName;

            public String getTeamId() {
                return teamId;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public String getTeamName() {
                return teamName;
            }
        }
    }
}

/*
 * Holds one position group of a team's squad: the position label and the players in it, each with
 * an id, a name, a photo and a shirt number.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /team/lineup/ 返回的数据。
 */
public class TeamDetailLineupInfo {
    private String place;
    private List<PlayersBean> players;

    public String getPlace() {
        return place;
    }

    public List<PlayersBean> getPlayers() {
        return players;
    }

    public static class PlayersBean {
        private long playerId;
        private String playerName;
        private String playerLogo;
        /**
         * The shirt number is a String, so it is shown as received and needs no conversion for
         * display.
         */
        private String shirtNumber;

        public long getPlayerId() {
            return playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }

        public String getShirtNumber() {
            return shirtNumber;
        }
    }
}

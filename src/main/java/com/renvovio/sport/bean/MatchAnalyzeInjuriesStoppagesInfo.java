/*
 * Read-only lists of absent players for the host and guest sides. Both lists use the same entry
 * type, holding a shirt number, a name and a reason.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/injuriesAndStoppages/ 返回的数据。
 */
public class MatchAnalyzeInjuriesStoppagesInfo {
    private List<PlayersBean> hostPlayers;
    private List<PlayersBean> guestPlayers;

    public List<PlayersBean> getHostPlayers() {
        return hostPlayers;
    }

    public List<PlayersBean> getGuestPlayers() {
        return guestPlayers;
    }

    public static class PlayersBean {
        /**
         * The number is a string, so sorting by it is textual: "10" sorts before "9" unless it is
         * parsed first.
         */
        private String playerNumber;
        private String playerName;
        private String reason;

        public String getPlayerNumber() {
            return playerNumber;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getReason() {
            return reason;
        }
    }
}

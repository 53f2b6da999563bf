package com.renvovio.sport.bean;

/**
 * 接口 /match/injuriesAndStoppages/ 返回的数据。
 */
public class MatchAnalyzeInjuriesStoppagesInfo {
    public static class PlayersBean {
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

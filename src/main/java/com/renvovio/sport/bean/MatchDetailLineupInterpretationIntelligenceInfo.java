package com.renvovio.sport.bean;

/**
 * 接口 /match/app/data/intelligence/ 返回的数据。
 */
public class MatchDetailLineupInterpretationIntelligenceInfo {
    public static class FirstLineupAnaliseBean {
        public static class ChangedPlayerListBean {
            private String playerName;
            private String techComments;

            public String getPlayerName() {
                return playerName;
            }

            public String getTechComments() {
                return techComments;
            }
        }
    }
}

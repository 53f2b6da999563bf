/*
 * Holds lineup analysis for both sides in the same nested type. Each side has a list of changed
 * starters, and each listed player has a name and a text of technical comments.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/app/data/intelligence/ 返回的数据。
 */
public class MatchDetailLineupInterpretationIntelligenceInfo {
    /**
     * Host and guest share one type, so a change to FirstLineupAnaliseBean affects both sides at
     * once. Either reference is null until assigned.
     */
    private FirstLineupAnaliseBean hostFirstLineupAnalise;
    private FirstLineupAnaliseBean guestFirstLineupAnalise;

    public FirstLineupAnaliseBean getHostFirstLineupAnalise() {
        return hostFirstLineupAnalise;
    }

    public FirstLineupAnaliseBean getGuestFirstLineupAnalise() {
        return guestFirstLineupAnalise;
    }

    public static class FirstLineupAnaliseBean {
        /** 较上一场首发的变动球员 */
        private List<ChangedPlayerListBean> changedPlayerList;

        public List<ChangedPlayerListBean> getChangedPlayerList() {
            return changedPlayerList;
        }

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

/*
 * Holds one league's block of a team's fixtures: the league id, name and picture, and the matches
 * in that league. Each MatchListBean gives a match id, a status code, a time, and for each side an
 * id, a name and a score.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /team/match/more/、/team/match/ 返回的数据。
 */
public class TeamDetailMatchInfo {
    private List<MatchListBean> matchList;
    private long leagueId;
    private String leaguePic;
    private String leagueName;

    public List<MatchListBean> getMatchList() {
        return matchList;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public String getLeaguePic() {
        return leaguePic;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public static class MatchListBean {
        private long matchId;
        /**
         * matchStatus is an int code with no constants defined here.
         */
        private int matchStatus;
        private String matchTime;
        private long hostId;
        private String hostName;
        /**
         * Scores are Strings, so they reach the screen exactly as received and are never added or
         * compared as numbers here.
         */
        private String hostScore;
        private long guestId;
        private String guestName;
        private String guestScore;

        public long getMatchId() {
            return matchId;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public long getHostId() {
            return hostId;
        }

        public String getHostName() {
            return hostName;
        }

        public String getHostScore() {
            return hostScore;
        }

        public long getGuestId() {
            return guestId;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getGuestScore() {
            return guestScore;
        }
    }
}

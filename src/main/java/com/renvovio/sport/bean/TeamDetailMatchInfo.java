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
        private int matchStatus;

        public long getMatchId() {
            return matchId;
        }

        public int getMatchStatus() {
            return matchStatus;
        }
    }
}

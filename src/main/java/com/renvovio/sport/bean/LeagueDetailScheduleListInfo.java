/*
 * League schedule grouped by round, where each round has a name and its list of matches.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /data/football/match/schedule 返回的联赛赛程，按轮次分组。
 */
public class LeagueDetailScheduleListInfo {

    private List<RoundsBean> rounds;

    public List<RoundsBean> getRounds() {
        return rounds;
    }

    public static class RoundsBean {
        private String roundName;
        /**
         * This reuses TeamDetailMatchInfo.MatchListBean, so any change to that type also changes
         * how schedule matches are read here.
         */
        private List<TeamDetailMatchInfo.MatchListBean> matchList;

        public String getRoundName() {
            return roundName;
        }

        public List<TeamDetailMatchInfo.MatchListBean> getMatchList() {
            return matchList;
        }
    }
}

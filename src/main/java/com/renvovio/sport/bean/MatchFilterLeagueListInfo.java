/*
 * Carries the league filter list: a match type code, a follow count, and groups of leagues keyed
 * by a letter. Each league in a group has an id, a number, a name and a selection value.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 赛事筛选：接口 /match/screen/list/ 返回的数据。
 */
public class MatchFilterLeagueListInfo {
    private int matchType;
    private List<LeaguesBean> leagues;
    private int followMatchCount;

    public int getMatchType() {
        return matchType;
    }

    public List<LeaguesBean> getLeagues() {
        return leagues;
    }

    public int getFollowMatchCount() {
        return followMatchCount;
    }

    public static class LeaguesBean {
        private List<LeagueBean> league;
        private String letter;

        public List<LeagueBean> getLeague() {
            return league;
        }

        public String getLetter() {
            return letter;
        }

        public static class LeagueBean {
            /**
             * This is the only field in the tree with a setter, so selection can be changed on the
             * loaded object. It is an int whose default is 0.
             */
            private int selected;
            private long leagueId;
            private String number;
            private String leagueName;

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public long getLeagueId() {
                return leagueId;
            }

            public String getNumber() {
                return number;
            }

            public String getLeagueName() {
                return leagueName;
            }
        }
    }
}

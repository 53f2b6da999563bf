/*
 * Holds the filterable leagues as one flat events list; each LeagueBean carries its own letter, so
 * grouping by letter is left to the caller.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /basketball/match/filter/events 返回的数据：可筛选的赛事，按首字母分组。
 */
public class BasketballMatchFilterLeagueInfo {

    private List<LeagueBean> events;

    public List<LeagueBean> getEvents() {
        return events;
    }

    public static class LeagueBean {

        private String id;
        private String letter;
        private String matchCount;
        /**
         * An int rather than a boolean, and the only field with a setter, so selection is the one
         * value that can change after loading.
         */
        private int selected;
        private String shortNameZh;

        public String getId() {
            return id;
        }

        public String getLetter() {
            return letter;
        }

        public String getMatchCount() {
            return matchCount;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getShortNameZh() {
            return shortNameZh;
        }
    }
}

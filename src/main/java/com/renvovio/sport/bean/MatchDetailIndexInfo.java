/*
 * Lists one odds row per company. Each row has a numeric id, a name, start and instant odds as
 * string lists, integer change flags and a selected flag.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/odds/list/ 返回的数据。
 */
public class MatchDetailIndexInfo {
    private List<OddsBean> odds;

    public List<OddsBean> getOdds() {
        return odds;
    }

    public static class OddsBean {
        private long cid;
        private String cname;
        private List<String> start;
        private List<String> instant;
        private List<Integer> change;
        /**
         * There is no setter, so the flag keeps whatever value was set on the object when it was
         * filled.
         */
        private boolean selected;

        public long getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public List<String> getStart() {
            return start;
        }

        public List<String> getInstant() {
            return instant;
        }

        public List<Integer> getChange() {
            return change;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}

/*
 * Models a lottery match inside a plan as a BaseNode row. The row holds the match fields, its odds
 * and the chosen selections, where each selection is a market and outcome pair compared by value.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;
import java.util.Objects;

/**
 * 方案里的竞彩比赛。
 */
public class MatchInfo {
    public static class ListBean extends BaseNode {
        private String matchNum;
        private String leagueShortName;
        private String matchTime;
        private String hostName;
        private String awayName;
        private OddsBean odds;
        private List<SelectsBean> selects;

        public String getMatchNum() {
            return matchNum;
        }

        public String getLeagueShortName() {
            return leagueShortName;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public String getHostName() {
            return hostName;
        }

        public String getAwayName() {
            return awayName;
        }

        public OddsBean getOdds() {
            return odds;
        }

        public List<SelectsBean> getSelects() {
            return selects;
        }

        /**
         * 比赛行没有子节点。
         */
        @Override
        public List<BaseNode> getChildNode() {
            // Returns null rather than an empty list, so any loop over the children must check for
            // null first.
            return null;
        }

        public static class SelectsBean {
            private String market;
            private String outcome;

            /**
             * Either part may be null, and the equals below still treats two selections with null
             * in the same places as equal.
             */
            public SelectsBean(String market, String outcome) {
                this.market = market;
                this.outcome = outcome;
            }

            /**
             * 玩法和选项都相同即为同一选择，列表用 contains 判断某个选项是否被选中。
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SelectsBean)) {
                    return false;
                }
                SelectsBean other = (SelectsBean) o;
                // Objects.equals makes the comparison null-safe, so ("m", null) equals ("m", null)
                // but not ("m", "o").
                return Objects.equals(market, other.market) && Objects.equals(outcome, other.outcome);
            }

            @Override
            public int hashCode() {
                // The hash is built from the same two fields as equals, so equal selections hash
                // alike and work as HashSet or HashMap keys.
                return Objects.hash(market, outcome);
            }
        }

        public static class OddsBean {
            private String winLose;
            private String concedeWinLose;

            public String getWinLose() {
                return winLose;
            }

            public String getConcedeWinLose() {
                return concedeWinLose;
            }
        }
    }
}

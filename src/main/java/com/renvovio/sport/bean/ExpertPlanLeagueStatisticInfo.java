/*
 * Holds per-league counts for an expert's plans, together with a page count.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ExpertPlanLeagueStatisticInfo {

    private List<ExpertLeagueListBean> expertLeagueList;
    private int pageCount;

    public List<ExpertLeagueListBean> getExpertLeagueList() {
        return expertLeagueList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class ExpertLeagueListBean {

        private String leagueName;
        /**
         * redCount and totalCount are plain ints, so a share has to be computed: 3 of 4 gives 0.75
         * in floating point, but 3 / 4 as ints gives 0, and a totalCount of 0 needs guarding
         * before any division.
         */
        private int redCount;
        private int totalCount;

        public String getLeagueName() {
            return leagueName;
        }

        public int getRedCount() {
            return redCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}

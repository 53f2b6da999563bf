package com.renvovio.sport.bean;

import java.util.List;

public class ExpertPlanLeagueStatisticInfo {

    private List<ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean> expertLeagueList;
    private int pageCount;

    public List<ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean> getExpertLeagueList() {
        return expertLeagueList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class ExpertLeagueListBean {

        private String leagueName;
        private double redCount;
        private double totalCount;

        public String getLeagueName() {
            return leagueName;
        }

        public double getRedCount() {
            return redCount;
        }

        public double getTotalCount() {
            return totalCount;
        }
    }
}

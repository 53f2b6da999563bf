package com.renvovio.sport.bean;

import java.util.List;

public class BasketballLeagueIntegralInfo {

    private List<BasketballLeagueIntegralInfo.TablesBean> tables;

    public List<BasketballLeagueIntegralInfo.TablesBean> getTables() {
        return tables;
    }

    public static class TablesBean {

        private String name;
        private List<BasketballLeagueIntegralInfo.TablesBean.RowsBean> rows;

        public String getName() {
            return name;
        }

        public List<BasketballLeagueIntegralInfo.TablesBean.RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
        }
    }
}

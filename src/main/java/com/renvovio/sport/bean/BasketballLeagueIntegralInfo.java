package com.renvovio.sport.bean;

import java.util.List;

public class BasketballLeagueIntegralInfo {

    private List<TablesBean> tables;

    public List<TablesBean> getTables() {
        return tables;
    }

    public static class TablesBean {

        private String name;
        private List<TablesBean.RowsBean> rows;

        public String getName() {
            return name;
        }

        public List<TablesBean.RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
        }
    }
}

package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailIndexInfo {

    private List<IndexListBean> asia;
    private List<IndexListBean> bs;
    private List<Object> companies;
    private List<IndexListBean> eu;

    public List<IndexListBean> getAsia() {
        return asia;
    }

    public List<IndexListBean> getBs() {
        return bs;
    }

    public List<Object> getCompanies() {
        return companies;
    }

    public List<IndexListBean> getEu() {
        return eu;
    }

    public static class IndexListBean {

        private String init;

        public String getInit() {
            return init;
        }
    }
}

package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailIndexInfo {

    private List<BasketballMatchDetailIndexInfo.IndexListBean> asia;
    private List<BasketballMatchDetailIndexInfo.IndexListBean> bs;
    private List<Object> companies;
    private List<BasketballMatchDetailIndexInfo.IndexListBean> eu;

    public List<BasketballMatchDetailIndexInfo.IndexListBean> getAsia() {
        return asia;
    }

    public List<BasketballMatchDetailIndexInfo.IndexListBean> getBs() {
        return bs;
    }

    public List<Object> getCompanies() {
        return companies;
    }

    public List<BasketballMatchDetailIndexInfo.IndexListBean> getEu() {
        return eu;
    }

    public static class IndexListBean {

        private String init;

        public String getInit() {
            return init;
        }
    }
}

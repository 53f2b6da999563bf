/*
 * Holds basketball odds index data as three lists, asia, bs and eu, all of the same IndexListBean
 * shape, plus a companies map from String to String. Each IndexListBean only exposes the companyId
 * inside its init object. The companyId is a String, like the map's keys and values.
 */
package com.renvovio.sport.bean;

import java.util.List;
import java.util.Map;

public class BasketballMatchDetailIndexInfo {

    private List<IndexListBean> asia;
    private List<IndexListBean> bs;
    /**
     * The companies map stays null if absent, so check it before any lookup.
     */
    private Map<String, String> companies;
    private List<IndexListBean> eu;

    public List<IndexListBean> getAsia() {
        return asia;
    }

    public List<IndexListBean> getBs() {
        return bs;
    }

    public Map<String, String> getCompanies() {
        return companies;
    }

    public List<IndexListBean> getEu() {
        return eu;
    }

    public static class IndexListBean {

        /**
         * init stays null when absent, and getInit().getCompanyId() would then throw, so callers
         * need a null check.
         */
        private IndexListBean.InitBean init;

        public IndexListBean.InitBean getInit() {
            return init;
        }

        public static class InitBean {

            private String companyId;

            public String getCompanyId() {
                return companyId;
            }
        }
    }
}

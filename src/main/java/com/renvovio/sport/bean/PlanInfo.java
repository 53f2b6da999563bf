/*
 * Carries one page of plan summaries, with the paging values page, pageCount and pageSize kept as
 * strings.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取订阅专家计划：接口 /plan/follow_expert/list/v2/、/plan/history/list/、/plan/recommend/list/v2/ 返回的数据。
 */
public class PlanInfo {
    private List<DataBean> data;
    /**
     * Paging values are Strings, so checks such as whether more pages remain need parsing first,
     * as in Integer.parseInt("2") < Integer.parseInt("5").
     */
    private String page;
    private String pageCount;
    private String pageSize;

    public List<DataBean> getData() {
        return data;
    }

    public String getPage() {
        return page;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getPageSize() {
        return pageSize;
    }

    public static class DataBean {
        private long planId;
        private long userId;
        private String title;
        /**
         * matchInfo is a single string, unlike the structured matches list in PlanDetailInfo.
         */
        private String matchInfo;
        private int field;
        /**
         * There is no setter, so a purchase made later does not show here until the object is
         * replaced.
         */
        private boolean purchaseStatus;
        private int type;
        private String price;
        private int guessStatus;
        private String releaseTime;

        public long getPlanId() {
            return planId;
        }

        public long getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getMatchInfo() {
            return matchInfo;
        }

        public int getField() {
            return field;
        }

        public boolean isPurchaseStatus() {
            return purchaseStatus;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public int getGuessStatus() {
            return guessStatus;
        }

        public String getReleaseTime() {
            return releaseTime;
        }
    }
}

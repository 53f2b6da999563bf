/*
 * Lists the plans an expert has published, each with an id, a title, a release time and a price.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /expert/plan/list/ 返回的数据。
 */
public class MyPublishPlanListInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * planId is an int here, while PlanInfo and MyBuyRecordInfo hold it as a long and
         * PlanDetailInfo as a String, so ids passed between them need conversion.
         */
        private int planId;
        private String title;
        private String releaseTime;
        private String price;

        public int getPlanId() {
            return planId;
        }

        public String getTitle() {
            return title;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getPrice() {
            return price;
        }
    }
}

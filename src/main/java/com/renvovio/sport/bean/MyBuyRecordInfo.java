/*
 * Holds a user's purchase records. Each order carries the bought plan's summary, the plan and
 * expert ids, the expert's name and avatar, the amount paid and the creation time.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /my/order/record/ 返回的数据。
 */
public class MyBuyRecordInfo {
    private List<MyOrderListBean> myOrderList;

    public List<MyOrderListBean> getMyOrderList() {
        return myOrderList;
    }

    public static class MyOrderListBean {
        /**
         * This is a nested object rather than flat fields, so planInfo can be null while planId is
         * set; reading the title or status through it needs a null check.
         */
        private PlanInfoBean planInfo;
        private long planId;
        private long expertId;
        private String expertName;
        private String expertAvatar;
        /**
         * The amount is kept as a String, so sums or comparisons need parsing first.
         */
        private String payAmount;
        private String createTime;

        public PlanInfoBean getPlanInfo() {
            return planInfo;
        }

        public long getPlanId() {
            return planId;
        }

        public long getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExpertAvatar() {
            return expertAvatar;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public static class PlanInfoBean {
            private String planStatus;
            private String title;

            public String getPlanStatus() {
                return planStatus;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

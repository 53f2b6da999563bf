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
        private PlanInfoBean planInfo;
        private long planId;
        private long expertId;

        public PlanInfoBean getPlanInfo() {
            return planInfo;
        }

        public long getPlanId() {
            return planId;
        }

        public long getExpertId() {
            return expertId;
        }

        public static class PlanInfoBean {
            private String planStatus;

            public String getPlanStatus() {
                return planStatus;
            }
        }
    }
}

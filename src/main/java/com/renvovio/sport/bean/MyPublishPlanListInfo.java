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
        private int planId;

        public int getPlanId() {
            return planId;
        }
    }
}

/*
 * Holds the sales summary of one plan: a total count and a total amount, plus a list of
 * OrderListBean purchase records, each with a buyer name, a pay time and a price.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /plan/order/list/ 返回的数据：方案的销售份数、销售额和购买记录。
 */
public class PlanSalesListInfo {

    private int totalCount;
    /**
     * The total amount is a String, so it is returned exactly as received and is never converted
     * to a number here.
     */
    private String totalAmount;
    private List<OrderListBean> orderList;

    public int getTotalCount() {
        return totalCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        private String userName;
        private String payTime;
        private String price;

        public String getUserName() {
            return userName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPrice() {
            return price;
        }
    }
}

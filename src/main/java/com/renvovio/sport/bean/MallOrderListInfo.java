/*
 * Read-only list of orders plus a total count. Each order entry holds only an id and a payment
 * amount.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取用户所有订单：接口 /mall/orders/ 返回的数据。
 */
public class MallOrderListInfo {
    private List<MallOrderListBean> mallOrderList;
    /**
     * This is stored apart from the list, so nothing here makes it equal mallOrderList.size().
     */
    private int totalCount;

    public List<MallOrderListBean> getMallOrderList() {
        return mallOrderList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class MallOrderListBean {
        private long id;
        private double payment;

        public long getId() {
            return id;
        }

        public double getPayment() {
            return payment;
        }
    }
}

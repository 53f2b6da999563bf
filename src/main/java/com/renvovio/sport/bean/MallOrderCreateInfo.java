/*
 * Read-only result of creating an order: the new order's id and the amount to pay as a double.
 */
package com.renvovio.sport.bean;

/**
 * 生成订单：接口 /mall/order/create/cart/、/mall/order/create/ 返回的数据。
 */
public class MallOrderCreateInfo {
    private long id;
    private double payment;

    public long getId() {
        return id;
    }

    public double getPayment() {
        return payment;
    }
}

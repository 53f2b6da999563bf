/*
 * Read-only order detail bringing together the status, money amounts, receiver details, times kept
 * as strings, payment and delivery-tracking fields, and the ordered products. The products reuse
 * the shopping-cart line type. Each line therefore carries product and specification ids, a
 * quantity, a price, a name, a specification and a picture.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 订单详情：接口 /mall/orders/{orderId}/ 返回的数据。
 * status：0 待付款，1 待发货，2 已发货，3 已完成，4 已取消。
 */
public class MallOrderDetailInfo {
    private long id;
    /**
     * Codes outside the listed range are not rejected here and pass through as given.
     */
    private int status;
    /**
     * Amounts are doubles, so any arithmetic on them is subject to floating-point rounding. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so exact equality checks between sums can
     * fail.
     */
    private double payment;
    private double totalPrice;
    private double postFee;
    private String receiverName;
    private String tel;
    private String address;
    /**
     * Every time field is an unparsed string, so it must be parsed before it can be compared or
     * reformatted.
     */
    private String createTime;
    private String payTime;
    private String payDeadline;
    private String payWay;
    private String transactionNo;
    private String expressCode;
    private String expressName;
    private String latestExpressInfo;
    private String latestExpressTime;
    /**
     * This shares MallShoppingCarInfo.ShoppingCarProductBean, whose num and price are strings, so
     * totals need parsing first.
     */
    private List<MallShoppingCarInfo.ShoppingCarProductBean> products;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public double getPayment() {
        return payment;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getPostFee() {
        return postFee;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayDeadline() {
        return payDeadline;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getLatestExpressInfo() {
        return latestExpressInfo;
    }

    public String getLatestExpressTime() {
        return latestExpressTime;
    }

    public List<MallShoppingCarInfo.ShoppingCarProductBean> getProducts() {
        return products;
    }
}

/*
 * Gathers profile data in one flat record: name, avatar and signature, balances, several counters
 * and a guide text, all read-only through getters.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /acquire/my/info/ 返回的数据。
 */
public class MyInfo {
    private String userName;
    private String avatar;
    private String signature;
    /**
     * This balance is a double while couponAmount is a String, so the two need different handling.
     * Double arithmetic can also show binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double gallopAccountAmount;
    private String couponAmount;
    private int gallopIndex;
    /**
     * The message, order and cart counters are ints that default to 0, so an absent count reads as
     * zero.
     */
    private int pushMessageCount;
    private int notPayedOrderCount;
    private int notConsignedOrderCount;
    private int consignedOrderCount;
    private int cartSkuCount;
    private String expertGuide;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public double getGallopAccountAmount() {
        return gallopAccountAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public int getGallopIndex() {
        return gallopIndex;
    }

    public int getPushMessageCount() {
        return pushMessageCount;
    }

    public int getNotPayedOrderCount() {
        return notPayedOrderCount;
    }

    public int getNotConsignedOrderCount() {
        return notConsignedOrderCount;
    }

    public int getConsignedOrderCount() {
        return consignedOrderCount;
    }

    public int getCartSkuCount() {
        return cartSkuCount;
    }

    public String getExpertGuide() {
        return expertGuide;
    }
}

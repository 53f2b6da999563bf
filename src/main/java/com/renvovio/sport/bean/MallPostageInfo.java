/*
 * Read-only postage settings: a free-postage flag, a threshold amount and a postage fee.
 */
package com.renvovio.sport.bean;

/**
 * 直接购买的邮费：接口 /mall/config/postFee/ 返回的数据。
 */
public class MallPostageInfo {
    private int isPostFree;
    /**
     * This is a double amount. The class itself does not combine it with isPostFree or postFee.
     */
    private double freePostThreshold;
    private double postFee;

    public int getIsPostFree() {
        return isPostFree;
    }

    public double getFreePostThreshold() {
        return freePostThreshold;
    }

    public double getPostFee() {
        return postFee;
    }
}

package com.renvovio.sport.bean;

/**
 * 直接购买的邮费：接口 /mall/config/postFee/ 返回的数据。
 */
public class MallPostageInfo {
    private int isPostFree;
    private String freePostThreshold;
    private String postFee;

    public int getIsPostFree() {
        return isPostFree;
    }

    public String getFreePostThreshold() {
        return freePostThreshold;
    }

    public String getPostFee() {
        return postFee;
    }
}

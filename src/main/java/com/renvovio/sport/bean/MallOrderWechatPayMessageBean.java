/*
 * Mutable holder for one int status, which is assigned after construction through its setter and
 * is 0 until then.
 */
package com.renvovio.sport.bean;

/**
 * 商城订单微信支付结果的 EventBus 消息。
 */
public class MallOrderWechatPayMessageBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

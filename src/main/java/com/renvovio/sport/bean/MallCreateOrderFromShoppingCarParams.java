/*
 * Request body holding two long ids, set once in the constructor and never exposed by a getter.
 */
package com.renvovio.sport.bean;

/**
 * 从购物车生成订单的请求体：订单 id 和收货地址 id。
 */
public class MallCreateOrderFromShoppingCarParams {
    private long orderId;
    private long addressId;

    /**
     * Both parameters are long, so passing them in the wrong order still compiles.
     */
    public MallCreateOrderFromShoppingCarParams(long orderId, long addressId) {
        this.orderId = orderId;
        this.addressId = addressId;
    }
}

/*
 * Request body whose product id, specification id and quantity are set in the constructor and have
 * no getters.
 */
package com.renvovio.sport.bean;

/**
 * 加入购物车的请求体。
 */
public class MallAddToShoppingCarParams {
    private long productId;
    private long productSpecificationId;
    /**
     * Nothing checks the range here, so a zero or negative quantity is kept unchanged.
     */
    private int num;

    public MallAddToShoppingCarParams(long productId, long productSpecificationId, int num) {
        this.productId = productId;
        this.productSpecificationId = productSpecificationId;
        this.num = num;
    }
}

/*
 * Request body naming a specification id and its new quantity, both set in the constructor.
 */
package com.renvovio.sport.bean;

/**
 * 修改购物车商品数量的请求体。
 */
public class MallShoppingCarChangeCountParams {
    private long productSpecificationId;
    /**
     * The value is taken as given, and zero or negative quantities are not rejected here.
     */
    private int num;

    public MallShoppingCarChangeCountParams(long productSpecificationId, int num) {
        this.productSpecificationId = productSpecificationId;
        this.num = num;
    }
}

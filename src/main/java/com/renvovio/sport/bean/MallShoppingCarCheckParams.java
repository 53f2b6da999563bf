/*
 * Request body pairing a specification id with a checked flag stored as an int.
 */
package com.renvovio.sport.bean;

/**
 * 勾选购物车商品的请求体。
 */
public class MallShoppingCarCheckParams {
    private long productSpecificationId;
    /**
     * This is an int rather than a boolean, matching the checked field of ShoppingCarProductBean.
     */
    private int checked;

    public MallShoppingCarCheckParams(long productSpecificationId, int checked) {
        this.productSpecificationId = productSpecificationId;
        this.checked = checked;
    }
}

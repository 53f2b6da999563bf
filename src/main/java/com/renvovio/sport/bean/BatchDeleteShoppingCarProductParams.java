/*
 * The constructor stores the caller's list reference itself, so later changes to that list show up
 * here.
 */
package com.renvovio.sport.bean;

/**
 * 删除购物车商品的请求体：要删除的规格 id。
 */
public class BatchDeleteShoppingCarProductParams {
    private java.util.List<Long> productSpecificationIds;

    public BatchDeleteShoppingCarProductParams(java.util.List<Long> productSpecificationIds) {
        this.productSpecificationIds = productSpecificationIds;
    }
}

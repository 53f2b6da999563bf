/*
 * Holds one read-only count, which is 0 when unset.
 */
package com.renvovio.sport.bean;

/**
 * 获取用户购物车商品数量：接口 /mall/cart/count/ 返回的数据。
 */
public class MallShoppingCarCountInfo {
    private int skuCount;

    public int getSkuCount() {
        return skuCount;
    }
}

package com.renvovio.sport.bean;

/**
 * 获取商品详情：接口 /products/{productId} 返回的数据。
 */
public class MallProductDetailInfo {
    /**
     * 添加购物车时选择规格,获取规格：接口 /products/{productId}/specifications 返回的数据。
     */
    public static class SpecificationsBean {
    }
}

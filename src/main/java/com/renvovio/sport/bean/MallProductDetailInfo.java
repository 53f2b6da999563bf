/*
 * Read-only product detail with id, name, price, picture and description. A nested specification
 * type carries its own id, name, price and stock. The outer class has no field of the nested type,
 * so specifications are read separately from the product.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取商品详情：接口 /products/{productId} 返回的数据。
 */
public class MallProductDetailInfo {
    private long id;
    private String name;
    /**
     * Prices are strings both here and in specifications, so they must be parsed before any
     * arithmetic.
     */
    private String price;
    private String pic;
    private String description;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 添加购物车时选择规格,获取规格：接口 /products/{productId}/specifications 返回的数据。
     */
    public static class SpecificationsBean {
        private long id;
        private String name;
        private String price;
        /**
         * Stock is an int that is 0 when unset, which reads the same as a real stock of zero.
         */
        private int stock;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }
    }
}

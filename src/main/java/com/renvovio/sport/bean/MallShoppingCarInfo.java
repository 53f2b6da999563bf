package com.renvovio.sport.bean;

/**
 * 获取用户购物车信息：接口 /mall/cart/ 返回的数据。
 */
public class MallShoppingCarInfo {
    public static class ShoppingCarProductBean {
        private long productId;
        private long productSpecificationId;
        private String num;
        private String price;

        public long getProductId() {
            return productId;
        }

        public long getProductSpecificationId() {
            return productSpecificationId;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}

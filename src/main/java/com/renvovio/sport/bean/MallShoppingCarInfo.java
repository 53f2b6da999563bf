/*
 * Holds the cart as a list of product lines. Each line carries product and specification ids, a
 * quantity and a price as strings, a name, the specification text, a picture and a checked flag.
 * Only the checked flag and the quantity can be changed after creation. MallOrderDetailInfo reuses
 * the same line type for the products in an order.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取用户购物车信息：接口 /mall/cart/ 返回的数据。
 */
public class MallShoppingCarInfo {
    private List<ShoppingCarProductBean> products;

    public List<ShoppingCarProductBean> getProducts() {
        return products;
    }

    public static class ShoppingCarProductBean {
        private long productId;
        private long productSpecificationId;
        /**
         * The quantity is a string, so changing it means parsing and formatting. For example, "2"
         * is parsed to 2, incremented to 3, and stored back as "3" through setNum.
         */
        private String num;
        private String price;
        private String name;
        private String specification;
        private String pic;
        private int checked;

        /**
         * The no-argument constructor leaves every reference field null and both ids and checked
         * at 0.
         */
        public ShoppingCarProductBean() {
        }

        /**
         * Builds a line from known values but leaves checked unset, so it stays 0 until setChecked
         * is called.
         */
        public ShoppingCarProductBean(long productId, long productSpecificationId, String num, String price, String name, String specification, String pic) {
            this.productId = productId;
            this.productSpecificationId = productSpecificationId;
            this.num = num;
            this.price = price;
            this.name = name;
            this.specification = specification;
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public String getSpecification() {
            return specification;
        }

        public String getPic() {
            return pic;
        }

        public int getChecked() {
            return checked;
        }

        /**
         * This stores any int, and nothing here limits it to 0 and 1.
         */
        public void setChecked(int checked) {
            this.checked = checked;
        }

        public void setNum(String num) {
            this.num = num;
        }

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

package com.renvovio.sport.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城购物车：应用内一份（GallopSportApplication.getAdapter），确认订单页读取其中的商品和总价
 */
public class ShoppingCart {
    private final List products = new ArrayList();
    private double totalPrice;

    /**
     * 已选商品（MallShoppingCarInfo.ShoppingCarProductBean）
     */
    public List getProducts() {
        return products;
    }

    /**
     * 已选商品的总价（元）
     */
    public double getTotalPrice() {
        return totalPrice;
    }
}

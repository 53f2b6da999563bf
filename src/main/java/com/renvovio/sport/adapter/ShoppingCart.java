/*
 * Keeps a mutable list of cart products and computes their total from it. Callers change the cart
 * by editing the list that getProducts returns. getTotalPrice walks that same list on every call,
 * so the total follows the current contents.
 */
package com.renvovio.sport.adapter;

import com.renvovio.sport.bean.MallShoppingCarInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用范围内的购物车：确认订单页从这里取要下单的商品和商品总价。
 */
public class ShoppingCart {
    /**
     * The reference is final, so the list object is never replaced; only its contents change.
     */
    private final List<MallShoppingCarInfo.ShoppingCarProductBean> products = new ArrayList<>();

    /**
     * 购物车里的商品，返回的就是购物车自己的列表，往里加减商品即改变购物车。
     */
    public List<MallShoppingCarInfo.ShoppingCarProductBean> getProducts() {
        return products;
    }

    /**
     * 商品总价：每件商品的单价乘数量再相加（按十进制计算，不带二进制小数误差）；价格或数量为空的商品不计。
     */
    public double getTotalPrice() {
        BigDecimal total = BigDecimal.ZERO;
        for (MallShoppingCarInfo.ShoppingCarProductBean product : products) {
            // An entry with a null or empty price or num is skipped. Any other non-numeric text
            // reaches new BigDecimal, which throws NumberFormatException.
            if (product.getPrice() == null || product.getPrice().isEmpty()
                    || product.getNum() == null || product.getNum().isEmpty()) {
                continue;
            }
            // Example: price "12.50" and num "3" add 37.50, and "0.1" times "3" gives exactly 0.3.
            total = total.add(new BigDecimal(product.getPrice()).multiply(new BigDecimal(product.getNum())));
        }
        // The double conversion happens once, at the end; an empty cart returns 0.0.
        return total.doubleValue();
    }
}

package com.renvovio.sport.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.renvovio.sport.bean.MallShoppingCarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm-order total: unit price times quantity over the cart, in decimal, so 19.9 x 3 plus
 * 0.1 x 3 is exactly 60; a product without a price is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @Test
    public void totalPriceIsPriceTimesNumSummedInDecimal() {
        Gson gson = new Gson();
        ShoppingCart cart = new ShoppingCart();
        cart.getProducts().add(gson.fromJson("{\"productId\":1,\"price\":\"19.9\",\"num\":\"3\"}", MallShoppingCarInfo.ShoppingCarProductBean.class));
        cart.getProducts().add(gson.fromJson("{\"productId\":2,\"price\":\"0.1\",\"num\":\"3\"}", MallShoppingCarInfo.ShoppingCarProductBean.class));
        cart.getProducts().add(gson.fromJson("{\"productId\":3,\"num\":\"2\"}", MallShoppingCarInfo.ShoppingCarProductBean.class));
        assertEquals(60.0, cart.getTotalPrice(), 0.0);
    }
}

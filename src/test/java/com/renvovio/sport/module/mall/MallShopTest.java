package com.renvovio.sport.module.mall;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ShoppingCart;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.renvovio.sport.module.mall.Mall.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ML1 mall, ML2 product detail / tag products / cart, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MallShopTest {

    /** ML1: the first category's products; a product opens its detail. */
    @Test
    public void mallListsCategoryProductsAndOpensOne() throws Exception {
        GallopMallActivity mall = start(GallopMallActivity.class, null);
        assertTrue(text(mall), text(mall).contains("主场球迷版球衣|¥199.00"));
        tap(mall, "主场球迷版球衣");
        Intent detail = next();
        assertEquals(MallProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("productId", 0));
    }

    /** The cart is behind login: a signed-out tap on the mall's cart opens login. */
    @Test
    public void cartNeedsLogin() throws Exception {
        SpUtils.setLoggedIn(false);
        GallopMallActivity mall = start(GallopMallActivity.class, null);
        tap(mall, R.id.cartBadge);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** ML2: a tag's products under the tag's name. */
    @Test
    public void tagListShowsTagProducts() throws Exception {
        MallTagProductListActivity list = start(MallTagProductListActivity.class, extras("categoryId", 1L, "tagId", 11L, "tagName", "英超"));
        assertTrue(text(list), text(list).contains("英超|") && text(list).contains("英超纪念围巾|¥59.00"));
    }

    /** ML2: buy now with a chosen specification puts that one product into the order (sourceType 1). */
    @Test
    public void buyNowOrdersTheChosenSpecification() throws Exception {
        SpUtils.setLoggedIn(true);
        MallProductDetailActivity detail = start(MallProductDetailActivity.class, extras("productId", 1001L));
        assertTrue(text(detail), text(detail).contains("主场球迷版球衣|¥199.00|球迷版主场球衣"));
        tap(detail, R.id.tv_buy_now);
        AlertDialog specs = (AlertDialog) ShadowDialog.getLatestDialog();
        specs.getListView().performItemClick(null, 1, 1);
        settle();
        Intent confirm = next();
        assertEquals(MallConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(880011L, confirm.getLongExtra("orderId", 0));
        assertEquals(1, confirm.getIntExtra("sourceType", 0));
        ShoppingCart cart = GallopSportApplication.getInstance().getAdapter();
        assertEquals(1, cart.getProducts().size());
        assertEquals(20012L, cart.getProducts().get(0).getProductSpecificationId());
    }

    /** ML2 cart: the total and the order hold the ticked products only; unticking one takes it out. */
    @Test
    public void cartSettlesTheTickedProducts() throws Exception {
        SpUtils.setLoggedIn(true);
        MallShoppingCarActivity car = start(MallShoppingCarActivity.class, null);
        assertTrue(text(car), text(car).contains("合计：¥397.00"));
        RecyclerView list = car.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        settle();
        assertTrue(text(car), text(car).contains("合计：¥199.00"));
        tap(car, R.id.settle_tv);
        Intent confirm = next();
        assertEquals(880012L, confirm.getLongExtra("orderId", 0));
        assertEquals(2, confirm.getIntExtra("sourceType", 0));
        assertEquals(199.0, GallopSportApplication.getInstance().getAdapter().getTotalPrice(), 0);
    }
}

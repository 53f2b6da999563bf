/*
 * Robolectric tests of mall browsing, product detail and the cart, built on the Mall helpers: each
 * starts a screen with extras, checks its flattened text, taps, and inspects the intent started
 * next. Login state is set through SpUtils before the screen starts. The shared ShoppingCart from
 * the application's getAdapter is checked after buying and settling.
 */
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

/** ML1 mall, ML2 product detail, tag products and cart; the cart's login gate and its ticked total. */
@RunWith(RobolectricTestRunner.class)
public class MallShopTest {

    @Test
    public void mallListsCategoryProductsAndOpensOne() throws Exception {
        GallopMallActivity mall = start(GallopMallActivity.class, extras());
        assertTrue(text(mall), text(mall).contains("主场球迷版球衣|¥199.00"));
        // Tapping the product's name taps its whole list row, which opens that product.
        tap(mall, "主场球迷版球衣");
        assertEquals(1001L, next().getLongExtra("productId", 0));
    }

    /** A cart count answered without data leaves the mall showing its products. */
    @Test
    public void cartCountWithoutDataKeepsTheMall() throws Exception {
        // A 200 answer with code 0 but no data field, scripted before the mall starts so its first
        // count request gets it.
        backend.ApiBackend.startForApp().answer("/mall/cart/count/", 200, "{\"code\":0,\"message\":\"成功\"}");
        GallopMallActivity mall = start(GallopMallActivity.class, extras());
        assertTrue(text(mall), text(mall).contains("主场球迷版球衣|¥199.00"));
    }

    @Test
    public void cartNeedsLogin() throws Exception {
        // Logged out before the mall starts, so tapping the cart starts LoginActivity.
        SpUtils.setLoggedIn(false);
        tap(start(GallopMallActivity.class, extras()), R.id.cartBadge);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void tagListShowsTagProducts() throws Exception {
        // The tag name passed in is the first text on the screen.
        MallTagProductListActivity list = start(MallTagProductListActivity.class, extras("categoryId", 1L, "tagId", 11L, "tagName", "英超"));
        assertTrue(text(list), text(list).startsWith("英超|") && text(list).contains("英超纪念围巾|¥59.00"));
    }

    /** Buy now orders the one chosen specification (sourceType 1). */
    @Test
    public void buyNowOrdersTheChosenSpecification() throws Exception {
        SpUtils.setLoggedIn(true);
        MallProductDetailActivity detail = start(MallProductDetailActivity.class, extras("productId", 1001L));
        assertTrue(text(detail), text(detail).contains("主场球迷版球衣|¥199.00|球迷版主场球衣"));
        tap(detail, R.id.tv_buy_now);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        Intent confirm = next();
        assertEquals(MallConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(880011L, confirm.getLongExtra("orderId", 0));
        assertEquals(1, confirm.getIntExtra("sourceType", 0));
        ShoppingCart cart = GallopSportApplication.getInstance().getAdapter();
        // Buying now leaves only the chosen specification in the shared cart.
        assertEquals(1, cart.getProducts().size());
        assertEquals(20012L, cart.getProducts().get(0).getProductSpecificationId());
    }

    /** Only ticked products count and go to the order (sourceType 2). */
    @Test
    public void cartSettlesTheTickedProducts() throws Exception {
        SpUtils.setLoggedIn(true);
        MallShoppingCarActivity car = start(MallShoppingCarActivity.class, extras());
        // With every row ticked the total is 397.00.
        assertTrue(text(car), text(car).contains("合计：¥397.00"));
        RecyclerView list = car.findViewById(R.id.recycler_view);
        // Unticking the row at position 1 drops the total to 199.00, so that row counted for
        // 198.00.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check).performClick();
        settle();
        assertTrue(text(car), text(car).contains("合计：¥199.00"));
        tap(car, R.id.settle_tv);
        Intent confirm = next();
        assertEquals(880012L, confirm.getLongExtra("orderId", 0));
        assertEquals(2, confirm.getIntExtra("sourceType", 0));
        // The shared cart's total matches the shown total, with only the ticked product left in
        // it.
        assertEquals(199.0, GallopSportApplication.getInstance().getAdapter().getTotalPrice(), 0);
    }
}

package com.renvovio.sport.module.mall;

import android.content.Intent;
import android.widget.TextView;

import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MallShoppingCarInfo;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.MallAddressManagerActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renvovio.sport.module.mall.Mall.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ML3 confirm order, ML4 checkstand, ML5 order list, ML6 order detail by status, ML7 express, ML8 addresses. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    /** Each product row shows its name and specification; under the free-post threshold postage is added; the created order goes to the checkstand. */
    @Test
    public void confirmOrderAddsPostageAndOpensCheckstand() throws Exception {
        GallopSportApplication.getInstance().getAdapter().getProducts()
                .add(new MallShoppingCarInfo.ShoppingCarProductBean(1004, 20041, "1", "59.00", "英超纪念围巾", "均码", "https://img.gallop.example/mall/1004.jpg"));
        MallConfirmOrderActivity confirm = start(MallConfirmOrderActivity.class, extras("orderId", 880011L, "sourceType", 1));
        assertTrue(text(confirm), text(confirm).contains("收货人:张伟|") && text(confirm).contains("英超纪念围巾|均码|¥59.00|x1|") && text(confirm).contains("¥69|"));
        tap(confirm, R.id.submit_order_btn);
        Intent checkstand = next();
        assertEquals(MallCheckstandActivity.class.getName(), checkstand.getComponent().getClassName());
        assertEquals(209.0, checkstand.getDoubleExtra("money", 0), 0);
        assertEquals(3, checkstand.getIntExtra("source", 0));
    }

    /** Alipay answers unpaid: the checkstand says so and stays; so it does when WeChat answers a cancelled payment, and a paid answer goes on. */
    @Test
    public void alipayStaysUnpaid() throws Exception {
        MallCheckstandActivity checkstand = start(MallCheckstandActivity.class, extras("orderId", 880011L, "source", 1));
        tap(checkstand, R.id.payNowTv);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(checkstand.isFinishing());
        tap(checkstand, R.id.wechat_pay_layout);
        tap(checkstand, R.id.payNowTv);
        com.tencent.mm.opensdk.modelpay.PayResp cancelled = new com.tencent.mm.opensdk.modelpay.PayResp();
        cancelled.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        com.renvovio.sport.module.my.MyAccountTest.weChatAnswers(cancelled, "WXPayEntryActivity");
        assertFalse(checkstand.isFinishing());
        // this test's own paid answer: the checkstand goes on to the order
        com.renvovio.sport.module.my.MyAccountTest.weChatAnswers(new com.tencent.mm.opensdk.modelpay.PayResp(), "WXPayEntryActivity");
        assertTrue(checkstand.isFinishing());
    }

    /** Opened from the my tab with its order counts: badges on the four tabs (sent: the my tab's 2; awaiting payment: its list's total); a row opens its detail. */
    @Test
    public void orderListFromMyTabShowsCountsAndOpensDetail() throws Exception {
        tap(signedIntoMyTab(), R.id.mall_order_manager_layout);
        MallOrderListActivity list = start(MallOrderListActivity.class, next().getExtras());
        assertTrue(text(list), text(list).contains("全部|待付款|2|待发货|已发货|2|"));
        tap(list, "订单号：880011");
        Intent detail = next();
        assertEquals(MallOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(880011L, detail.getLongExtra("orderId", 0));
    }

    /** Unpaid: pay or cancel, no receipt or payment lines; paying opens the checkstand with source 2. */
    @Test
    public void unpaidOrderDetailPays() throws Exception {
        MallOrderDetailActivity detail = start(MallOrderDetailActivity.class, extras("orderId", 880011L));
        String shown = text(detail);
        assertTrue(shown, shown.contains("待付款|") && shown.contains("需付款|¥209.00|") && shown.contains("取消订单|立即付款|"));
        assertFalse(shown, shown.contains("确认收货") || shown.contains("支付方式"));
        tap(detail, R.id.pay_rightnow_tv);
        assertEquals(2, next().getIntExtra("source", 0));
    }

    /** Sent: receipt can be confirmed; the logistics row opens the express page. */
    @Test
    public void sentOrderShowsLogistics() throws Exception {
        MallOrderDetailActivity detail = start(MallOrderDetailActivity.class, extras("orderId", 880005L));
        assertTrue(text(detail), text(detail).contains("已发货|") && text(detail).contains("确认收货|"));
        tap(detail, R.id.logisitics_info_layout);
        MallOrderExpressInfoActivity info = start(MallOrderExpressInfoActivity.class, next().getExtras());
        assertTrue(text(info), text(info).contains("运单号：SF1402293847561|") && text(info).contains("顺丰速运已收取快件"));
    }

    /** Added from the my tab: a missing field is named; the typed fields and the picked area go to the server. */
    @Test
    public void addressAddedFromMyTabCarriesTheTypedFields() throws Exception {
        tap(signedIntoMyTab(), R.id.address_management_layout);
        assertEquals(MallAddressManagerActivity.class.getName(), next().getComponent().getClassName());
        tap(start(MallAddressManagerActivity.class, extras()), R.id.add_address_btn);
        assertEquals(MallAddressDetailActivity.class.getName(), next().getComponent().getClassName());
        MallAddressDetailActivity detail = start(MallAddressDetailActivity.class, extras());
        ((TextView) detail.findViewById(R.id.name_input)).setText("王芳");
        tap(detail, R.id.header_right_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.phone_input)).setText("13700009876");
        ((TextView) detail.findViewById(R.id.detail_address_input)).setText("建国门内大街5号");
        tap(detail, R.id.area_layout);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(text(detail), text(detail).contains("北京市 北京市 东城区|"));
        tap(detail, R.id.header_right_tv);
        String saved = backend.ApiBackend.startForApp().lastRequest("/mall/address/save/");
        assertTrue(saved, saved.contains("receiverName=王芳") && saved.contains("tel=13700009876") && saved.contains("address=建国门内大街5号")
                && saved.contains("provinceCode=110000") && saved.contains("cityCode=110100") && saved.contains("districtCode=110101"));
        assertTrue(detail.isFinishing());
    }

    private static MainActivity signedIntoMyTab() throws Exception {
        SpUtils.setUserId("10086");
        SpUtils.setToken("tk");
        SpUtils.setLoggedIn(true);
        return start(MainActivity.class, extras("tab", 4));
    }

    @Test
    public void addressPickerClosesOnPick() throws Exception {
        MallAddressListActivity addresses = start(MallAddressListActivity.class, extras("addressId", 501L));
        tap(addresses, "李娜");
        assertTrue(addresses.isFinishing());
    }
}

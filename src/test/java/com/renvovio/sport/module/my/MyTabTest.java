package com.renvovio.sport.module.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltero.SdkTestSupport;
import com.peltero.facepaysdk.ui.PaymentActivity;
import com.renvovio.sport.R;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ApiBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The my tab (jobs Y1, Y11-Y17) and the screens it opens, on the stand-in's data, signed in as 10086. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void signIn() throws Exception {
        ApiBackend.startForApp();
        SpUtils.setUserId("10086");
        SpUtils.setToken("5f2b8c1e9a7d4e36b0c4a1d2e3f4a5b6");
        SpUtils.setLoggedIn(true);
    }

    static Intent in(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static <T extends Activity> T go(Class<T> c) throws Exception {
        return go(c, in(c));
    }

    static <T extends Activity> T go(Class<T> c, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    static void idle() throws Exception {
        for (int i = 0; i < 12; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        idle();
    }

    static void clickItem(Activity a, int recyclerId, int position, int... child) throws Exception {
        View item = ((RecyclerView) a.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
        (child.length > 0 ? item.findViewById(child[0]) : item).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The class name of the screen started last (null when none). */
    static String next() {
        Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    @Test
    public void myTabShowsTheProfileAndOpensSettings() throws Exception {
        MainActivity main = go(MainActivity.class, in(MainActivity.class).putExtra("tab", 4));
        assertTrue(shown(main), shown(main).contains("赛马球迷|每天看球，理性分析|128.5|"));
        while (next() != null) ;
        click(main, R.id.setting_iv);
        assertEquals("AppSettingActivity", next());
    }

    @Test
    public void myTabIsLoginGated() throws Exception {
        SpUtils.logout();
        go(MainActivity.class, in(MainActivity.class).putExtra("tab", 4));
        assertEquals("LoginActivity", next());
    }

    @Test
    public void expertEntryOpensTheApplyFormWhileNotApplied() throws Exception {
        MainActivity main = go(MainActivity.class, in(MainActivity.class).putExtra("tab", 4));
        while (next() != null) ;
        click(main, R.id.expect_account_layout);
        assertEquals("ExpertApplyActivity", next());
    }

    @Test
    public void rechargeWithUnionPayIsLeftUnpaid() throws Exception {
        SdkTestSupport.device();
        GallopMoneyRechargeActivity a = go(GallopMoneyRechargeActivity.class);
        assertTrue(shown(a), shown(a).contains("128.5"));
        clickItem(a, R.id.rv_gallop_type, 1);
        clickItem(a, R.id.rv_recharge_way, 2);
        click(a, R.id.btn_recharge);
        SdkTestSupport.next(PaymentActivity.class);
        SdkTestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsListTheUsersCoupons() throws Exception {
        String s = shown(go(MyCouponListActivity.class));
        assertTrue(s, s.contains("平台券|x2|"));
    }

    @Test
    public void levelCenterShowsLevelAndTasks() throws Exception {
        String s = shown(go(LevelCenterActivity.class));
        assertTrue(s, s.contains("LV.2") && s.contains("分享一篇文章"));
    }

    @Test
    public void couponMessageOpensTheCoupons() throws Exception {
        MessageListActivity a = go(MessageListActivity.class, in(MessageListActivity.class).putExtra("type", "2"));
        assertTrue(shown(a).contains("优惠券到账"));
        clickItem(a, R.id.recyclerView, 0, R.id.txt_click);
        assertEquals("MyCouponListActivity", next());
    }

    @Test
    public void customerServiceShowsTheContacts() throws Exception {
        SpUtils.putString("customerServiceTel", "400-000-1234");
        assertTrue(shown(go(CustomerServiceActivity.class)).contains("400-000-1234"));
    }

    @Test
    public void inviteShareOffersWeChat() throws Exception {
        MainActivity main = go(MainActivity.class, in(MainActivity.class).putExtra("tab", 4));
        click(main, R.id.share_reward_layout);
        assertEquals("分享到", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void officialBannerOpensItsPage() throws Exception {
        OfficialRecommendActivity a = go(OfficialRecommendActivity.class);
        assertTrue(shown(a).contains("官方推荐：本周焦点战前瞻"));
        clickItem(a, R.id.recyclerView, 0);
        assertEquals(CommonWebViewActivity.class.getSimpleName(), next());
    }

    @Test
    public void buyRecordsListThePlansBought() throws Exception {
        assertTrue(shown(go(MyBuyRecordActivity.class)).contains("英超 曼城 vs 阿森纳 让球推荐"));
    }

    @Test
    public void publishRecordOpensItsSalesDetail() throws Exception {
        MyPublishRecordActivity a = go(MyPublishRecordActivity.class);
        clickItem(a, R.id.recycler_view, 0, R.id.tv_season_detail);
        Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("5001", i.getStringExtra("planId"));
        String s = shown(go(PlanSalesDetailActivity.class, i));
        assertTrue(s, s.contains("英超 曼城 vs 阿森纳 让球推荐") && s.contains("已售 2 份，共 36 赛马币") && s.contains("看球小王"));
    }
}

/*
 * Robolectric tests for the my tab of MainActivity (tab 4) and the screens it opens: profile,
 * expert apply and avatar, recharge, coupons, level center, task records, messages, customer
 * service, sharing, banners and plan records. signIn stores user 10086 with a token, so every
 * screen loads as that user, and user-keyed paths such as /tasks/info/10086 carry this id. The
 * static helpers build and launch intents, click by id or list position, type text and read what a
 * screen shows or starts; MyAccountTest reuses them.
 */
package com.renvovio.sport.module.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.peltero.SdkTestSupport;
import com.peltero.facepaysdk.ui.PaymentActivity;
import com.renvovio.sport.R;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The my tab (jobs Y1, Y11-Y17) and the screens it opens, signed in, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
  /**
   * Plan title that both the buy and the publish record tests expect to see.
   */
  static final String PLAN = "英超 曼城 vs 阿森纳 让球推荐";

  @Before
  public void signIn() throws Exception {
    backend.ApiBackend.startForApp();
    SpUtils.setUserId("10086");
    SpUtils.setToken("tk");
    SpUtils.setLoggedIn(true);
  }

  /**
   * kv alternates key and value; Integer values become int extras and every other value is cast to
   * String, so a value of another type throws ClassCastException.
   */
  static Intent in(Class<?> c, Object... kv) {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
    for (int k = 0; k < kv.length; k += 2) {
      if (kv[k + 1] instanceof Integer) i.putExtra((String) kv[k], (int) kv[k + 1]);
      else i.putExtra((String) kv[k], (String) kv[k + 1]);
    }
    return i;
  }

  @SuppressWarnings("unchecked")
  static Activity go(Intent i) {
    Activity a;
    try {
      // Loads the activity class named by the intent's component and runs it through setup; a
      // missing class becomes an AssertionError, so callers need no throws clause.
      a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    idle();
    return a;
  }

  /**
   * Twelve steps of 100 ms main looper time (1200 ms) with 30 ms real sleeps (360 ms) between, so
   * replies from other threads are posted and then run.
   */
  static void idle() {
    for (int i = 0; i < 12; i++) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      try {
        Thread.sleep(30);
      } catch (InterruptedException e) {
        // An interrupted sleep becomes a test failure, which keeps idle free of checked
        // exceptions.
        throw new AssertionError(e);
      }
    }
  }

  /**
   * With no item it clicks the view with that id; with one it clicks the row at that adapter
   * position of that RecyclerView; with two it clicks the view with id item[1] inside that row, as
   * in click(a, R.id.recyclerView, 0, R.id.txt_click).
   */
  static void click(Activity a, int id, int... item) {
    View v = a.findViewById(id);
    if (item.length > 0) v = ((RecyclerView) v).findViewHolderForAdapterPosition(item[0]).itemView;
    (item.length > 1 ? v.findViewById(item[1]) : v).performClick();
    idle();
  }

  static void scrollToEnd(Activity a, int id) {
    RecyclerView list = a.findViewById(id);
    // Scrolling to the last adapter position is what the load-more tests use to make a list ask
    // for its next page.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    idle();
  }

  static void type(Activity a, int id, String text) {
    ((TextView) a.findViewById(id)).setText(text);
  }

  static Intent started() {
    // Takes the next intent the application started, so each call returns a later one, or null
    // when none remain.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  static String next() {
    Intent i = started();
    // Keeps the part after the last dot: .module.my.LoginActivity gives LoginActivity.
    return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
  }

  /**
   * Pre-order walk: a TextView adds its text and |, then children follow, and a view that is not
   * VISIBLE returns an empty string for its whole subtree. Two visible TextViews A and B in a
   * visible group give A|B|.
   */
  static String shown(View v) {
    String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
    return v.getVisibility() == View.VISIBLE ? s : "";
  }

  static String shown(Activity a) {
    return shown(a.getWindow().getDecorView());
  }

  @Test
  public void myTabShowsTheProfileAndOpensSettings() {
    Activity main = go(in(MainActivity.class, "tab", 4));
    // The three texts must appear in this order, as adjacent shown TextViews.
    assertTrue(shown(main), shown(main).contains("赛马球迷|每天看球，理性分析|128.5|"));
    click(main, R.id.setting_iv);
    assertEquals("AppSettingActivity", next());
  }

  @Test
  public void expertEntryOpensTheApplyFormThatWantsItAll() {
    click(go(in(MainActivity.class, "tab", 4)), R.id.expect_account_layout);
    // The apply form is launched from the intent the my tab started and submitted empty.
    click(go(started()), R.id.header_right_tv);
    assertEquals("请填写完整的申请信息", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anExpertsFirstAvatarIsSavedAndSaysSo() throws Exception {
    // An empty expertAvatar in the reply gives the first-avatar case.
    backend.ApiBackend.startForApp().answer("/acquire/expert/info/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"applyResultDesc\":\"\",\"applyStatus\":1,\"expertAvatar\":\"\",\"expertName\":\"看球小王\",\"introduction\":\"十年看球\",\"userRole\":\"2\"}}");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MyAccountTest.forgetFileProviderRoots();
    Activity a = go(in(ExpertApplySuccessActivity.class));
    // Closes the current avatar before picking a new one.
    click(a, R.id.avatar_close_iv);
    click(a, R.id.expert_avatar_iv);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    for (int step = 0; step < 2; step++) { // the camera, then the crop, write a picture where they are asked to
      ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
      String picture = ((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
      // This screen's requests are answered with files under the Downloads external files dir.
      Files.write(new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), picture).toPath(), new byte[] {1, 2, 3});
      shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
      idle();
    }
    MyAccountTest.forgetFileProviderRoots();
    // Saving the profile sends the new avatar; success shows the toast and dismisses the loading
    // dialog.
    click(a, R.id.header_right_tv);
    assertEquals(a.getString(R.string.edit_profile_success), ShadowToast.getTextOfLatestToast());
    assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void rechargeWithUnionPayIsLeftUnpaid() throws Exception {
    SdkTestSupport.device();
    Activity a = go(in(GallopMoneyRechargeActivity.class));
    assertTrue(shown(a).contains("128.5"));
    // Picks the second recharge amount and the third payment way before paying.
    click(a, R.id.rv_gallop_type, 1);
    click(a, R.id.rv_recharge_way, 2);
    click(a, R.id.btn_recharge);
    SdkTestSupport.next(PaymentActivity.class);
    // Waits on a condition rather than a fixed idle, since the payment result toast arrives later.
    SdkTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void couponsListTheUsersCoupons() {
    assertTrue(shown(go(in(MyCouponListActivity.class))).contains("平台券|x2|"));
  }

  @Test
  public void aFullPageOfCouponsLoadsTheNextPage() throws Exception {
    // Ten identical coupons in the reply; scrolling to the end must send page=2.
    backend.ApiBackend.startForApp().answer("/my/coupon/list/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"userCouponList\":["
        + String.join(",", Collections.nCopies(10, "{\"couponType\":1,\"num\":1,\"userCouponId\":311}")) + "]}}");
    scrollToEnd(go(in(MyCouponListActivity.class)), R.id.recycler_view);
    assertTrue(backend.ApiBackend.startForApp().lastRequest("/my/coupon/list/").contains("page=2"));
  }

  @Test
  public void levelCenterShowsLevelAndTasks() {
    String s = shown(go(in(LevelCenterActivity.class)));
    assertTrue(s, s.contains("LV.2") && s.contains("分享一篇文章"));
  }

  @Test
  public void levelCenterShowsAFullBarAtTheTopLevel() throws Exception {
    // At the top level nextExp is -1 while exp 5200 is above previousExp 5000; the screen must say
    // 满级 and fill the bar to 100.
    backend.ApiBackend.startForApp().answer("/tasks/info/10086", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"mySignInDTO\":{\"signInfoMap\":{\"1\":5},\"days\":2,\"signFlag\":0},\"myDailyTaskDTO\":[],\"myLevelInfoDTO\":{\"nextExp\":-1,\"exp\":5200,\"level\":\"10\",\"previousExp\":5000}}}");
    Activity a = go(in(LevelCenterActivity.class));
    assertTrue(shown(a), shown(a).contains("LV.10") && shown(a).contains("满级"));
    // A delta of 0 means the progress must be exactly 100.
    assertEquals(100, ((RoundCornerProgressBar) a.findViewById(R.id.experienceProgress)).getProgress(), 0);
  }

  @Test
  public void aFullPageOfTaskRecordsLoadsTheNextPage() throws Exception {
    // Twenty records in the reply; the next request must carry pageNo=2, a different parameter
    // name from the coupons' page.
    backend.ApiBackend.startForApp().answer("/tasks/detail/10086", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"content\":["
        + String.join(",", Collections.nCopies(20, "{\"title\":\"每日签到\",\"exp\":\"+5\",\"createTime\":\"2026-12-15 08:00\"}")) + "]}}");
    scrollToEnd(go(in(TaskDetailActivity.class)), R.id.recycler_view);
    assertTrue(backend.ApiBackend.startForApp().lastRequest("/tasks/detail/10086").contains("pageNo=2"));
  }

  @Test
  public void aLoginTheServerCallsExpiredOpensTheLogin() throws Exception {
    // With this reply code the level center must start the login screen.
    backend.ApiBackend.startForApp().answer("/tasks/info/10086", 200, "{\"code\":100000004,\"message\":\"登录已过期\",\"data\":null}");
    go(in(LevelCenterActivity.class));
    assertEquals("LoginActivity", next());
  }

  @Test
  public void couponMessageOpensTheCoupons() {
    // type 2 is passed as a String extra; the first message's clickable text must open the
    // coupons.
    click(go(in(MessageListActivity.class, "type", "2")), R.id.recyclerView, 0, R.id.txt_click);
    assertEquals("MyCouponListActivity", next());
  }

  @Test
  public void aPlanMessageWithAnEmptyValueOpensThePlan() throws Exception {
    // pushParam holds planId=7 and from= joined by &&, the second with an empty value; the plan
    // screen must still get planId 7 as a String extra.
    backend.ApiBackend.startForApp().answer("/acquire/message/list/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"messageList\":[{\"type\":2,\"link\":\"\",\"title\":\"方案已发布\",\"pushType\":10000004,\"pushParam\":\"planId=7&&from=\",\"createTime\":\"2026-12-15 09:30:00\",\"content\":\"您关注的专家发布了新方案\"}]}}");
    click(go(in(MessageListActivity.class, "type", "2")), R.id.recyclerView, 0, R.id.txt_click);
    Intent plan = started();
    assertEquals("PlanDetailActivity 7", plan.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + plan.getStringExtra("planId"));
  }

  @Test
  public void customerServiceShowsTheContacts() {
    // The contact number is read from SpUtils, so it is stored before the screen opens.
    SpUtils.putString("customerServiceTel", "400-000-1234");
    assertTrue(shown(go(in(CustomerServiceActivity.class))).contains("400-000-1234"));
  }

  @Test
  public void inviteShareOffersWeChat() {
    click(go(in(MainActivity.class, "tab", 4)), R.id.share_reward_layout);
    // The invite entry must show a dialog titled 分享到.
    assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
  }

  @Test
  public void officialBannerOpensItsPage() {
    // The first banner row must open the web view screen.
    click(go(in(OfficialRecommendActivity.class)), R.id.recyclerView, 0);
    assertEquals("CommonWebViewActivity", next());
  }

  @Test
  public void buyRecordsListThePlansBought() {
    assertTrue(shown(go(in(MyBuyRecordActivity.class))).contains(PLAN));
  }

  @Test
  public void publishRecordOpensItsSalesDetail() {
    // Clicks the detail text of the first publish record, then launches the sales detail it
    // started.
    click(go(in(MyPublishRecordActivity.class)), R.id.recycler_view, 0, R.id.tv_season_detail);
    String s = shown(go(started()));
    // The sold count and coin total share one TextView, ended by the | that shown adds.
    assertTrue(s, s.contains(PLAN) && s.contains("已售 2 份，共 36 赛马币|") && s.contains("看球小王"));
  }
}

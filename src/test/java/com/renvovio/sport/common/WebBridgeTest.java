/*
 * Tests the app's two web screens against ApiBackend with a signed-in user.
 * CommonWebViewActivity's page reaches the app through a WebAppInterface registered as gallop,
 * while CommonWebViewDSBridgeActivity's page calls gallop methods through the _dsbridge interface.
 * open starts a screen through its static start method, builds the activity from the captured
 * intent, digs the WebView out of the layout and idles the looper. call then plays the page's
 * script by invoking the bridge's call method through reflection. The tests assert on bridge
 * answers, started activities, dialogs, login state and files on the upload server.
 */
package com.renvovio.sport.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvovio.sport.R;
import com.renvovio.sport.module.community.*;
import com.renvovio.sport.module.mall.MallCheckstandActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.*;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.widget.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** W1/W3: the AgentWeb page and its "gallop" WebAppInterface; W4: WebJsBridge as a DSBridge page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
  /**
   * The screen under test, its WebView and that view's shadow; open sets all three and the helpers
   * read them.
   */
  private Activity web;
  private WebView webView;
  private ShadowWebView page;

  /**
   * Runs before every test, so each page starts with user 10086 and token tk stored and marked as
   * logged in; the bridge's getUserInfo answer is expected to echo these two values.
   */
  @Before
  public void signIn() throws Exception {
    backend.ApiBackend.startForApp();
    SpUtils.setUserId("10086");
    SpUtils.setToken("tk");
    SpUtils.setLoggedIn(true);
  }

  private void open(Class<? extends Activity> screen, String title) throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // start is looked up by reflection as a static method taking a context, a URL and a title, so
    // both screen classes open the same way; a null or empty title is passed on as given.
    screen.getMethod("start", Context.class, String.class, String.class).invoke(null, caller, "https://h5.test/p", title);
    // The intent is taken from the application's started-activity queue, so start is expected to
    // launch through the application context rather than through the caller.
    web = Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    // The WebView is the first child of the first child of linearLayout; a change in how the web
    // container nests its views breaks this lookup.
    webView = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.linearLayout)).getChildAt(0)).getChildAt(0);
    page = shadowOf(webView);
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls up to 100 times at 50 ms (about 5 s), idling the main looper each time; it returns
   * quietly on timeout, so callers assert afterwards.
   */
  private static void until(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
  }

  /** The page's script: dsBridge.call("gallop." + name, data[, cb]); answers the returned data. */
  private Object call(String name, Object data) throws Exception {
    // Builds the argument the way the DSBridge script does, with data plus _dscbstub naming the
    // callback cb, and reads data from the returned JSON; asynchronous answers arrive later as a
    // cb call seen in getLastEvaluatedJavascript.
    Object bridge = page.getJavascriptInterface("_dsbridge");
    Method call = bridge.getClass().getMethod("call", String.class, String.class);
    // setAccessible lets the public call method be invoked even when the bridge object's class is
    // not public.
    call.setAccessible(true);
    String arg = new JSONObject().put("data", data).put("_dscbstub", "cb").toString();
    Object answer = new JSONObject((String) call.invoke(bridge, "gallop." + name, arg)).opt("data");
    idle();
    return answer;
  }

  private static String json(String quoted) {
    // Lets expected JSON be written with single quotes, e.g. {'a':1} becomes {"a":1}; an
    // apostrophe inside a value would be turned into a double quote as well.
    return quoted.replace('\'', '"');
  }

  private Intent next(Class<?> expected) {
    // Reads the web activity's own started queue, so only starts made through that activity are
    // seen; each call consumes one intent.
    Intent next = shadowOf(web).getNextStartedActivity();
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return next;
  }

  @Test
  public void titledPageSharesTheSessionAndLogsOut() throws Exception {
    open(CommonWebViewActivity.class, "规则");
    assertEquals("https://h5.test/p", page.getLastLoadedUrl());
    assertEquals("规则", ((TextView) web.findViewById(R.id.header_title_tv)).getText().toString());
    WebAppInterface gallop = (WebAppInterface) page.getJavascriptInterface("gallop");
    assertEquals("10086", gallop.getSid());
    assertEquals("JS 调用 Android 成功,参数: 3", gallop.callAndroid(3));
    assertEquals("JS 调用 Android 成功", ShadowToast.getTextOfLatestToast());
    gallop.resize(100);
    idle();
    // resize takes a height in dp: 100 is multiplied by the display density and cut to an int, so
    // at a density of 1.0 the layout height becomes 100 px.
    assertEquals((int) (100 * web.getResources().getDisplayMetrics().density), webView.getLayoutParams().height);
    // cancelAccount is expected to undo the login that signIn stored, as SpUtils.isLogin shows.
    gallop.cancelAccount();
    idle();
    assertFalse(SpUtils.isLogin());
  }

  @Test
  public void untitledPageOpensMatchAndNativeLists() throws Exception {
    open(CommonWebViewActivity.class, null);
    // A null title hides the whole header instead of showing an empty one.
    assertEquals(View.GONE, web.findViewById(R.id.header).getVisibility());
    WebAppInterface gallop = (WebAppInterface) page.getJavascriptInterface("gallop");
    gallop.goMatch("88", 0);
    Intent match = next(MatchDetailActivity.class);
    assertEquals("88", match.getStringExtra("matchId"));
    // Status 0 and status 2 are expected to give different defaultTab texts; both arrive as string
    // extras.
    assertEquals("直播", match.getStringExtra("defaultTab"));
    gallop.goMatch("89", 2);
    assertEquals("情报", next(MatchDetailActivity.class).getStringExtra("defaultTab"));
    gallop.goNative(1);
    next(OfficialRecommendActivity.class);
    gallop.goNative(2);
    next(NbaInjuredActivity.class);
    gallop.finish();
    idle();
    assertTrue(web.isFinishing());
  }

  @Test
  public void bridgeSessionAsksForLoginWhenSignedOut() throws Exception {
    open(CommonWebViewDSBridgeActivity.class, "");
    assertEquals(json("{'sid':'10086','token':'tk'}"), call("getUserInfo", null));
    assertEquals(true, call("isLogin", null));
    // A signed-in isLogin check starts nothing, so the queue is still empty before cancelAccount.
    assertNull(shadowOf(web).getNextStartedActivity());
    ((com.renvovio.sport.module.base.BaseActivity) web).showLoading();
    // hideLoading sent from the page must dismiss the loading dialog that showLoading opened from
    // the activity side.
    call("hideLoading", null);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // After cancelAccount the bridge reports not logged in and LoginActivity is started.
    call("cancelAccount", null);
    assertEquals(false, call("isLogin", null));
    next(LoginActivity.class);
  }

  @Test
  public void bridgeNavigatesToNativeScreens() throws Exception {
    open(CommonWebViewDSBridgeActivity.class, "");
    // canBack answers through the cb callback instead of its return value: the script run on the
    // page is cb with code 0, data false and complete true.
    call("canBack", null);
    assertEquals(json("cb({'code':0,'data':false,'complete':true})"), page.getLastEvaluatedJavascript());
    call("goLogin", null);
    next(LoginActivity.class);
    call("goNative", 2);
    next(NbaInjuredActivity.class);
    // The match arrives as one JSON object; id and tab are checked together as a single joined
    // string.
    call("goMatch", json("{'matchId':'88','matchStatus':2}"));
    Intent match = next(MatchDetailActivity.class);
    assertEquals("88直播", match.getStringExtra("matchId") + match.getStringExtra("defaultTab"));
    // The user id arrives as the string 7 and is expected back as the long extra authorUserId.
    call("goUserHomePage", "7");
    assertEquals(7L, next(CommunityUserDetailActivity.class).getLongExtra("authorUserId", 0));
    // With showNavTitle given as the string true, the new page gets the app name as its title;
    // this start goes through the application, not the web activity.
    call("openWebView", json("{'url':'https://h5.test/x','showNavTitle':'true'}"));
    Intent sub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("https://h5.test/x", sub.getStringExtra("url"));
    assertEquals(web.getString(R.string.app_name), sub.getStringExtra("title"));
    // The number 55 from the page is expected as a long postId extra; by the end of these calls
    // the web screen is finishing.
    call("postSuccessNotice", 55);
    assertEquals(55L, next(CommunityPostDetailActivity.class).getLongExtra("postId", 0));
    assertTrue(web.isFinishing());
  }

  @Test
  public void bridgeDeletesUploadedMedia() throws Exception {
    // The upload server's base URL comes from the gallop.upload.url property; stored files are
    // read back under the path where /upload is replaced by /files/.
    String base = System.getProperty("gallop.upload.url");
    String files = base.replace("/upload", "/files/");
    for (String name : new String[]{"a.jpg", "b.mp4"}) {
      // Each file is put directly with one byte and must answer 200 before the page asks for its
      // deletion.
      HttpURLConnection put = (HttpURLConnection) new URL(base + "/" + name).openConnection();
      put.setRequestMethod("PUT");
      put.setDoOutput(true);
      put.getOutputStream().write(1);
      put.getResponseCode();
      assertEquals(200, code(files + name));
    }
    open(CommonWebViewDSBridgeActivity.class, "");
    // deleteImage gets a full URL and deleteVideo a bare file name; both files are expected to
    // disappear.
    call("deleteImage", base + "/a.jpg");
    call("deleteVideo", "b.mp4");
    // Deletion runs in the background, so the test polls until both files answer 404 (404 + 404 =
    // 808); a request that throws counts as -1 and keeps the sum off.
    until(() -> code(files + "a.jpg") + code(files + "b.mp4") == 808);
    assertEquals(808, code(files + "a.jpg") + code(files + "b.mp4"));
  }

  /**
   * Answers the HTTP status code, or -1 when opening or reading the connection throws.
   */
  private static int code(String url) {
    try {
      return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    } catch (Exception e) {
      return -1;
    }
  }

  @Test
  public void bridgeSharesProductAndGoesToCheckstand() throws Exception {
    open(CommonWebViewDSBridgeActivity.class, "");
    // shareProduct opens ShareProductDialog asynchronously; its generate_poster button is then
    // expected to bring up ShareProductPosterDialog.
    call("shareProduct", "1001");
    until(() -> ShadowDialog.getLatestDialog() instanceof ShareProductDialog);
    ShadowDialog.getLatestDialog().findViewById(R.id.generate_poster).performClick();
    until(() -> ShadowDialog.getLatestDialog() instanceof ShareProductPosterDialog);
    assertTrue(ShadowDialog.getLatestDialog() instanceof ShareProductPosterDialog);
    // orderId and money arrive as strings and are expected as long and double extras with source
    // 3; afterwards the web screen is finishing.
    call("goCheckstand", json("{'orderId':'880011','money':'209.0'}"));
    Intent pay = next(MallCheckstandActivity.class);
    assertEquals(880011L, pay.getLongExtra("orderId", 0));
    assertEquals(209.0, pay.getDoubleExtra("money", 0), 0);
    assertEquals(3, pay.getIntExtra("source", 0));
    assertTrue(web.isFinishing());
  }

  @Test
  public void bridgeTakesNumbersAndBooleansAsThePageSendsThem() throws Exception {
    open(CommonWebViewDSBridgeActivity.class, "");
    // The same calls as above, now with a real boolean and real numbers in the JSON, must give the
    // same extras as the string forms.
    call("openWebView", json("{'url':'https://h5.test/x','showNavTitle':true}"));
    Intent sub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("https://h5.test/x", sub.getStringExtra("url"));
    assertEquals(web.getString(R.string.app_name), sub.getStringExtra("title"));
    call("goCheckstand", json("{'orderId':880011,'money':209.5}"));
    Intent pay = next(MallCheckstandActivity.class);
    assertEquals(880011L, pay.getLongExtra("orderId", 0));
    assertEquals(209.5, pay.getDoubleExtra("money", 0), 0);
  }
}

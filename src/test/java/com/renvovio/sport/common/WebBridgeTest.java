package com.renvovio.sport.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvovio.sport.R;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.community.CommunityUserDetailActivity;
import com.renvovio.sport.module.mall.MallCheckstandActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.module.my.NbaInjuredActivity;
import com.renvovio.sport.module.my.OfficialRecommendActivity;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.widget.ShareProductDialog;
import com.renvovio.sport.widget.ShareProductPosterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.ApiBackend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** W1/W3: the AgentWeb page and its "gallop" WebAppInterface; W4: WebJsBridge as a DSBridge page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private Activity web;
    private WebView webView;
    private ShadowWebView page;

    @Before
    public void signIn() throws Exception {
        ApiBackend.startForApp();
        SpUtils.setUserId("10086");
        SpUtils.setToken("tk");
        SpUtils.setLoggedIn(true);
    }

    private void open(Class<? extends Activity> screen, String url, String title) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        screen.getMethod("start", android.content.Context.class, String.class, String.class).invoke(null, caller, url, title);
        web = Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        webView = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.linearLayout)).getChildAt(0)).getChildAt(0);
        page = shadowOf(webView);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object gallop() {
        return page.getJavascriptInterface("gallop");
    }

    /** The page's script: dsBridge.call("gallop.name", data). */
    private String call(String name, String argJson) throws Exception {
        Object bridge = page.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, "gallop." + name, argJson);
        idle();
        return answer;
    }

    private String next() {
        Intent next = shadowOf(web).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void titledPageSharesTheSessionAndLogsOut() throws Exception {
        open(CommonWebViewActivity.class, "https://h5.test/rule", "规则");
        assertEquals("https://h5.test/rule", page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.header).getVisibility());
        assertEquals("规则", ((TextView) web.findViewById(R.id.header_title_tv)).getText().toString());
        WebAppInterface gallop = (WebAppInterface) gallop();
        assertEquals("10086", gallop.getSid());
        assertEquals("tk", gallop.getToken());
        assertEquals("JS 调用 Android 成功,参数: 3", gallop.callAndroid(3));
        assertEquals("JS 调用 Android 成功", ShadowToast.getTextOfLatestToast());
        gallop.resize(100);
        idle();
        assertEquals((int) (100 * web.getResources().getDisplayMetrics().density), webView.getLayoutParams().height);
        gallop.cancelAccount();
        idle();
        assertFalse(SpUtils.isLogin());
        assertEquals("0", gallop.getSid());
    }

    @Test
    public void untitledPageOpensMatchAndNativeLists() throws Exception {
        open(CommonWebViewActivity.class, "https://h5.test/m", null);
        assertEquals(View.GONE, web.findViewById(R.id.header).getVisibility());
        WebAppInterface gallop = (WebAppInterface) gallop();
        gallop.goMatch("88", 0);
        Intent match = shadowOf(web).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("88", match.getStringExtra("matchId"));
        assertEquals("直播", match.getStringExtra("defaultTab"));
        gallop.goMatch("89", 2);
        assertEquals("分析", shadowOf(web).getNextStartedActivity().getStringExtra("defaultTab"));
        gallop.goNative(1);
        assertEquals(OfficialRecommendActivity.class.getName(), next());
        gallop.goNative(2);
        assertEquals(NbaInjuredActivity.class.getName(), next());
        gallop.finish();
        idle();
        assertTrue(web.isFinishing());
    }
}

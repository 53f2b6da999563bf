/*
 * Robolectric tests for two web entry points. The first hands a deep link to SchemeFilterActivity
 * and expects the home screen, then the routed web screen carrying the link's title. The second
 * calls CommonWebViewDSBridgeActivity's "_dsbridge" JavaScript interface directly, as a page
 * script would. That call asks for the platform name and then for a photo, which native obtains
 * through an activity result, uploads to ApiBackend, and returns as evaluated JavaScript. openLink
 * is public and static, so other tests can reuse it.
 */
package com.renvovio.sport.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvovio.sport.R;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import backend.ApiBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The deep link through its ARouter route, and the DSBridge page asking native for a photo. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /** Hands a link to the scheme filter, as the system does when one is tapped. */
    public static Activity openLink(String link) throws Exception {
        // ARouter keeps the application it first started with for the whole JVM; each test has its own
        Field appContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // mContext is a private static field, so it must be made accessible and is set with a null
        // instance.
        appContext.setAccessible(true);
        // Each Robolectric test gets a new application; resetting the field points ARouter at the
        // current one instead of the one it kept from an earlier test in the same JVM.
        appContext.set(null, RuntimeEnvironment.getApplication());
        // An ACTION_VIEW intent with the parsed URI is what the filter receives from a tapped
        // link; setup() runs create, start and resume, so the filter handles the link there.
        Activity filter = Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Runs work posted to the main looper, so any navigation the filter posts has happened
        // before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    @Test
    public void deepLinkOpensTheHomeAndThenItsRoutedScreen() throws Exception {
        // Empties the app's ActivityStack first, so no activity tracked by an earlier test is
        // still on it.
        ActivityStack.getInstance().finishAll();
        // The inner URL is percent-encoded so its ':' and '/' stay one query value; title=Guide is
        // what the header must show later.
        Activity filter = openLink("gallopsport://router/outer/webView?url=https%3A%2F%2Fh5.test%2Fg&title=Guide");

        // latest first: the routed screen, over the home
        Intent routed = shadowOf(filter).getNextStartedActivity();
        // The shadow returns started intents newest first, so the routed web screen comes out
        // before MainActivity.
        assertEquals(CommonWebViewDSBridgeActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        // Replays the routed intent into a real activity to prove its extras reach the header
        // title.
        Activity web = Robolectric.buildActivity(CommonWebViewDSBridgeActivity.class, routed).setup().get();
        assertEquals("Guide", ((TextView) web.findViewById(R.id.header_title_tv)).getText().toString());
    }

    @Test
    public void pageLoadsWithTheBridgeAndGetsThePickedPhotoUploaded() throws Exception {
        // The upload at the end goes to this backend.
        ApiBackend.startForApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts with an empty third argument; the started intent is then read from the
        // application's shadow.
        CommonWebViewDSBridgeActivity.start(caller, "https://h5.test/e", "");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewDSBridgeActivity web = Robolectric.buildActivity(CommonWebViewDSBridgeActivity.class, started).setup().get();
        // The WebView is reached by position (first child of the first child of linearLayout), so
        // a layout change there breaks this lookup.
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.linearLayout)).getChildAt(0)).getChildAt(0);
        ShadowWebView shadowWeb = shadowOf(webView);
        assertEquals("https://h5.test/e", shadowWeb.getLastLoadedUrl());

        // the page's script: gallop.getPlatform(), then gallop.getPhotoFromNative(cb)
        Object bridge = shadowWeb.getJavascriptInterface("_dsbridge");
        // call(String, String) is the entry the page's script uses: a "gallop."-prefixed method
        // name plus JSON arguments.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // A synchronous method answers in the return value: code 0 with data "Android".
        assertEquals("{\"code\":0,\"data\":\"Android\"}", call.invoke(bridge, "gallop.getPlatform", "{}"));
        // "_dscbstub" names the page callback "cb"; the asynchronous answer arrives later as a
        // cb(...) script.
        call.invoke(bridge, "gallop.getPhotoFromNative", "{\"_dscbstub\":\"cb\"}");
        // Lets the main looper run the picker launch that the bridge call posted.
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        // Any content works; the picked file only has to exist for the upload.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload answer comes from another thread, so this polls up to 100 times at 50 ms
        // (about 5 seconds), idling the looper until some script has been evaluated.
        for (int i = 0; i < 100 && shadowWeb.getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("cb({\"code\":0,\"data\":\"" + System.getProperty("gallop.upload.url").replace("/", "\\/")
                + "\\/pick.jpg\",\"complete\":true})", shadowWeb.getLastEvaluatedJavascript());
    }
}

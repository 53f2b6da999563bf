/*
 * Tests the web face-pay screens that WalletManager opens, acting as the H5 page by calling bridge
 * methods on the WebView and parsing the script the activity sends back. The first test covers a
 * face scan through FaceDetectTransActivity, the signing of a request by h2nEncrypt, and closePage
 * handing its JSON to the startWebFace callback. The second feeds a sub-resource load error
 * straight to the WebViewClient. The third switches WalletManager to style 1, so that
 * startWebFacePay opens WebFacePayFullActivity, and checks how a quote in the order is escaped.
 */
package com.peltero.facepaysdk.ui;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.peltero.SdkTestSupport;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.WalletManager;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static com.peltero.SdkTestSupport.js;
import static com.peltero.SdkTestSupport.lastJs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebFacePayActivityTest {

    /** The web face-pay page asks for a face, signs its request and closes with the page's result. */
    @Test
    public void webFacePageScansSignsAndCloses() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        // One-slot holder for the string the callback receives; closePage is expected to fill it
        // with the page's JSON unchanged.
        String[] closed = new String[1];
        WalletManager.getInstance().startWebFace(host, "{\"uniqueOrderNo\":\"U20240115003\"}", "P10001", r -> closed[0] = r);
        WebFacePayActivity page = SdkTestSupport.next(WebFacePayActivity.class);
        WebView web = page.findViewById(R.id.webview);

        js(web, "getFaceImageData", "{\"title\":\"刷脸验证\"}");
        FaceDetectTransActivity scan = SdkTestSupport.next(FaceDetectTransActivity.class);
        // One camera frame is enough here, unlike the two frames the cashier's liveness dialog
        // needs; the image comes back to the page as base64 under faceImageFirst.
        SdkTestSupport.cameraFrame(scan);
        assertTrue(lastJs(web), lastJs(web).startsWith("javascript:setFaceImageData('{\"faceImageFirst\":\"AQIDBA==\"}"));

        // The request nests its payload as data.data; only that inner object is expected back, as
        // the signed param string.
        js(web, "h2nEncrypt", "{\"method\":\"pay\",\"data\":{\"data\":{\"orderId\":\"U20240115003\"}}}");
        String sent = lastJs(web);
        assertTrue(sent, sent.startsWith("javascript:n2hEncryptCallback('"));
        // Strips the leading javascript:n2hEncryptCallback(' (everything up to 2 characters past
        // indexOf("('")) and the trailing ') (the last 2 characters), leaving the JSON argument
        // whose data.data is base64 text.
        String payload = new JSONObject(sent.substring(sent.indexOf("('") + 2, sent.length() - 2))
                .getJSONObject("data").getString("data");
        // The decoded JSON must carry the merchant number given to startWebFace and the inner
        // request as a string; for the sign, only its length of 32 characters is checked.
        JSONObject signed = new JSONObject(new String(Base64.decode(payload, Base64.DEFAULT), "UTF-8"));
        assertEquals("P10001", signed.getString("parentMerchantNo"));
        assertEquals("{\"orderId\":\"U20240115003\"}", signed.getString("param"));
        assertEquals(32, signed.getString("sign").length());

        // closePage passes its JSON argument through as the result and is expected to end the
        // activity.
        js(web, "closePage", "{\"code\":\"0\"}");
        assertEquals("{\"code\":\"0\"}", closed[0]);
        assertTrue(page.isFinishing());
    }

    /** An image of the page that fails to load leaves the page shown, not the error layout. */
    @Test
    public void failedImageKeepsThePageShown() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        WalletManager.getInstance().startWebFace(host, "{\"uniqueOrderNo\":\"U20240115003\"}", "P10001", r -> { });
        WebFacePayActivity page = SdkTestSupport.next(WebFacePayActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // Builds a WebResourceRequest as a dynamic proxy whose every method answers false, so
        // isForMainFrame() reports a sub-resource; a method with a non-boolean return type could
        // not take this answer.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame

        // The error is passed with a null WebResourceError, so the client has to decide from the
        // request alone and keep the error layout hidden.
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        assertEquals(View.GONE, page.findViewById(R.id.layout_error_page).getVisibility());
    }

    /** The full-screen page hands the page an order whose name holds a quote as one intact script string. */
    @Test
    public void fullPageEscapesAQuoteInTheOrder() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        // setStyle changes state held by the WalletManager singleton, so the finally block resets
        // it to 0 and later tests get the default page again.
        WalletManager.getInstance().setStyle(1);
        try {
            WalletManager.getInstance().startWebFacePay(host, "{\"uniqueOrderNo\":\"U20240115005\",\"orderName\":\"Tom's coins\"}", "P10001");
            WebFacePayFullActivity page = SdkTestSupport.next(WebFacePayFullActivity.class);
            WebView web = page.findViewById(R.id.webview);

            js(web, "getPhoneInfo");
            // The order name Tom's coins must reach setPhoneInfo with its quote written as \' so
            // that the single-quoted script argument is not cut short.
            assertTrue(lastJs(web), lastJs(web).startsWith("javascript:setPhoneInfo('{")
                    && lastJs(web).contains("\"orderName\":\"Tom\\'s coins\""));
        } finally {
            WalletManager.getInstance().setStyle(0);
        }
    }
}

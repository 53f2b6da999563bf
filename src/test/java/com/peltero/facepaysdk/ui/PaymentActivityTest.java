/*
 * Exercises the payment cashier end to end under Robolectric. WalletManager.startPay opens
 * PaymentActivity from a plain host activity; the tests then act as the H5 page, calling bridge
 * methods on its WebView through SdkTestSupport.js and reading the script sent back with lastJs.
 * One test walks through phone info, a blink liveness check fed with camera frames and an Alipay
 * choice, whose result reaches the startPay callback as a failure. The other checks which pay-way
 * rows the cashier shows.
 */
package com.peltero.facepaysdk.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltero.SdkTestSupport;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.WalletManager;
import com.peltero.facepaysdk.model.PayResult;
import com.peltero.facepaysdk.model.PayWay;
import com.peltero.facepaysdk.model.ResultStatus;
import com.peltero.libfaceapi.ui.FaceLivenessBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.peltero.SdkTestSupport.js;
import static com.peltero.SdkTestSupport.lastJs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /** The cashier shows the order, the H5 page asks for the phone info, then picks Alipay, which is not paid. */
    @Test
    public void cashierPageChoosesAlipayThroughTheJsBridge() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        // One-slot array so the lambda can store the PayResult; it stays null until the callback
        // runs, and waitUntil below polls for that.
        PayResult[] result = new PayResult[1];
        WalletManager.getInstance().startPay(host, "{\"requestNo\":\"R20240115002\",\"orderAmount\":\"30.00\","
                + "\"orderName\":\"金币充值\",\"outMemberNo\":\"U886\"}", "P10001", r -> result[0] = r);
        // SdkTestSupport.next hands back the PaymentActivity that startPay started; later the same
        // helper fetches the liveness dialog.
        PaymentActivity cashier = SdkTestSupport.next(PaymentActivity.class);
        WebView page = cashier.findViewById(R.id.webview);

        assertEquals(View.VISIBLE, cashier.findViewById(R.id.rl_cashier).getVisibility());
        // Before any bridge call, lastJs is expected to end with the cashier page file name, so
        // the same helper reads both the page load and later script answers.
        assertTrue(lastJs(page).endsWith("face_pay_game_v2.html"));

        js(page, "getPhoneInfo");
        assertTrue(lastJs(page), lastJs(page).startsWith("javascript:setPhoneInfo('{"));
        assertTrue(lastJs(page), lastJs(page).contains("\"appId\":\"mt_face_prior\""));

        js(page, "getFaceLiveImageData", "{\"actions\":\"BLINK\"}");
        // The getFaceLiveImageData call is expected to open FaceLivenessBottomDialog;
        // setFaceImageData, with the requested actions echoed, is checked only after two frames.
        FaceLivenessBottomDialog liveness = SdkTestSupport.next(FaceLivenessBottomDialog.class);
        SdkTestSupport.cameraFrame(liveness); // the blink
        SdkTestSupport.cameraFrame(liveness); // the best image
        assertTrue(lastJs(page), lastJs(page).startsWith("javascript:setFaceImageData('{")
                && lastJs(page).contains("\"actions\":\"BLINK\""));

        // Choosing ALIPAY_SDK_ZFB ends the flow without a payment, so the callback is expected to
        // report FAIL while keeping the chosen pay way.
        js(page, "choosePayWay", "{\"payWay\":\"ALIPAY_SDK_ZFB\"}");
        // The result arrives asynchronously, hence the poll instead of an immediate assertion.
        SdkTestSupport.waitUntil(() -> result[0] != null);
        assertEquals(ResultStatus.FAIL, result[0].getStatus());
        assertEquals("支付未完成", result[0].getMessage());
        assertEquals(PayWay.ALIPAY_SDK_ZFB, result[0].getPayWay());
    }

    /** A pay way that the SDK has no label for is left out of the cashier; the known one is shown. */
    @Test
    public void cashierLeavesOutAnUnknownPayWay() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The order lists BANKCARD_PAY before ALIPAY_SDK_ZFB; rows follow list positions, so row 1
        // is expected hidden and Alipay stays in row 2 instead of moving up.
        WalletManager.getInstance().startPay(host, "{\"requestNo\":\"R20240115002\",\"orderAmount\":\"30.00\","
                + "\"payWays\":[{\"payWay\":\"BANKCARD_PAY\"},{\"payWay\":\"ALIPAY_SDK_ZFB\"}]}", "P10001", r -> { });
        PaymentActivity cashier = SdkTestSupport.next(PaymentActivity.class);

        assertEquals(View.GONE, cashier.findViewById(R.id.rl_pay_way_1).getVisibility());
        RelativeLayout alipay = cashier.findViewById(R.id.rl_pay_way_2);
        assertEquals(View.VISIBLE, alipay.getVisibility());
        // Child 1 of the row is its label TextView, so this reads the name the cashier shows for
        // Alipay.
        assertEquals("支付宝", ((TextView) alipay.getChildAt(1)).getText().toString());
    }
}

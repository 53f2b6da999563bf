/*
 * Runs the pay flow the way a host app starts it, then checks what the listener gets when no
 * payment is made. The expected outcome is a failed, cancelled UnionPay result and a closing
 * cashier screen.
 */
package com.peltero.facepaysdk;

import android.app.Activity;

import com.peltero.SdkTestSupport;
import com.peltero.facepaysdk.model.PayResult;
import com.peltero.facepaysdk.model.PayWay;
import com.peltero.facepaysdk.model.ResultStatus;
import com.peltero.facepaysdk.ui.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletManagerTest {

    /** The host app's part (as its recharge screen does): startPay with UnionPay; nobody pays. */
    @Test
    public void startPayWithUnionPayReportsTheCancelledPayment() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        // A one-slot array lets the lambda store the result, since a captured local must stay
        // effectively final.
        PayResult[] result = new PayResult[1];
        WalletManager.getInstance().startPay(host, PayWay.UNIONPAY_SDK_YP,
                "{\"requestNo\":\"R20240115001\",\"orderAmount\":\"6.00\"}", "P10001", r -> result[0] = r);

        // Fails at once unless startPay launched PaymentActivity; otherwise it creates and resumes
        // that activity.
        PaymentActivity cashier = SdkTestSupport.next(PaymentActivity.class);
        // Idles the main looper for up to 100 rounds of 200ms until the listener has fired.
        SdkTestSupport.waitUntil(() -> result[0] != null);

        assertEquals(ResultStatus.FAIL, result[0].getStatus());
        assertEquals("取消支付", result[0].getMessage());
        assertEquals(PayWay.UNIONPAY_SDK_YP, result[0].getPayWay());
        assertTrue(cashier.isFinishing());
    }
}

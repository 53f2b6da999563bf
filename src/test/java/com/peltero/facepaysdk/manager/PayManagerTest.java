/*
 * Checks the gateway order calls in sequence. openPay creates an order and reports it through
 * PayCreateCallback, then two queryOrderInfo calls report pending and then an error for the still
 * unpaid order. queryOrderInfo is given no order, so this test relies on openPay running first.
 */
package com.peltero.facepaysdk.manager;

import android.content.Context;

import com.peltero.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /**
     * CopyOnWriteArrayList lets callbacks add entries from background threads while the test
     * thread polls the list's size.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /** An order is created at the gateway; the unpaid order is "pending" on the first query, an error on the next. */
    @Test
    public void createdOrderIsPendingOnceThenUnpaid() throws Exception {
        SdkTestSupport.device();
        Context context = RuntimeEnvironment.getApplication();
        PayManager.openPay(context, "UNIONPAY_SDK_YP", "R20240115004", "P10001", new PayManager.PayCreateCallback() {
            public void showLoading() { }
            public void createOrderFailed(String errorMsg) { calls.add("failed " + errorMsg); }
            public void createOrderSuccess(String order) { calls.add("created " + order); }
        });
        SdkTestSupport.waitUntil(() -> calls.size() == 1);
        // The call text is the assert message, so a failure shows what actually arrived.
        assertTrue(calls.get(0), calls.get(0).startsWith("created ") && calls.get(0).contains("TN202401150001"));

        PayManager.PayResultCallback query = new PayManager.PayResultCallback() {
            public void showLoading() { }
            public void payOrderError(String errorMsg) { calls.add("error " + errorMsg); }
            public void payOrderPending() { calls.add("pending"); }
            public void payOrderResult(String order) { calls.add("result " + order); }
        };
        PayManager.queryOrderInfo(context, query);
        SdkTestSupport.waitUntil(() -> calls.size() == 2);
        // Same callback object; each waitUntil waits for exactly one more entry.
        PayManager.queryOrderInfo(context, query);
        SdkTestSupport.waitUntil(() -> calls.size() == 3);
        assertEquals("pending", calls.get(1));
        // The second query must fail with the expected error code in its message.
        assertTrue(calls.get(2), calls.get(2).startsWith("error ") && calls.get(2).contains("WT18004"));
    }
}

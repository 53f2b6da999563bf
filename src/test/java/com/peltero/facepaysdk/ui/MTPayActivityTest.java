/*
 * Drives MTPayActivity under Robolectric with a WeChat app id and an order JSON as intent extras.
 * It checks that the activity stays open after setup, then finishes with RESULT_OK once it has
 * been paused, stopped and brought back to the front.
 */
package com.peltero.facepaysdk.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MTPayActivityTest {

    /** The WeChat pay launcher hands the order to WeChat and finishes with RESULT_OK when the user comes back. */
    @Test
    public void wechatPayFinishesWhenTheUserReturns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTPayActivity.class)
                .putExtra("wxAppId", "wx0000000000000000")
                .putExtra("orderInfo", "{\"partnerId\":\"1900000109\",\"prepayId\":\"wx2017033010242291fcfe0db70013231072\","
                        + "\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\","
                        + "\"timeStamp\":\"1490840662\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}");
        ActivityController<MTPayActivity> controller = Robolectric.buildActivity(MTPayActivity.class, intent).setup();
        // Right after setup the activity must still be open, so the finish checked below comes
        // from the return trip and not from the launch itself.
        assertFalse(controller.get().isFinishing());

        // Replays the lifecycle of the app going to the background and returning; only after this
        // second resume is the activity expected to be finishing.
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }
}

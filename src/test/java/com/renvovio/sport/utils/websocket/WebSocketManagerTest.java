/*
 * Runs WebSocketManager against the local ApiBackend's live-match socket: the manager connects,
 * the backend pushes one message, and the callback must see the open event first and then that
 * message unchanged. Callbacks may be posted to the main looper, so the test polls while idling
 * that looper.
 */
package com.renvovio.sport.utils.websocket;

import android.os.Looper;

import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.utils.websocket.callback.WebSocketCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.ApiBackend;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {

    @Test
    public void liveSocketOpensAndHandsMessagesToTheCallback() throws Exception {
        // Called before buildLiveUrl, since startForApp sets the live-socket URL property on its
        // first call.
        ApiBackend backend = ApiBackend.startForApp();
        List<String> events = new ArrayList<>();
        WebSocketManager manager = new WebSocketManager.Builder(RuntimeEnvironment.getApplication())
                .setUrl(UrlConfig.buildLiveUrl("/match")).setAutoReconnect(true).build();
        manager.setCallback(new WebSocketCallback() {
            @Override
            public void onNext(Response r) {
                events.add("open");
            }

            @Override
            public void onMessage(String msg) {
                events.add(msg);
            }
        });
        manager.connect();
        // Waits for both sides, because sendLive reaches only sockets the backend has already
        // registered in onOpen.
        waitFor(() -> manager.isWsConnected() && backend.liveSocketCount() > 0);
        backend.sendLive("{\"type\":5}");
        waitFor(() -> events.size() >= 2);
        assertEquals("open", events.get(0));
        assertEquals("{\"type\":5}", events.get(1));
        manager.close();
        assertTrue(!manager.isWsConnected());
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run, then asserts the condition.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}

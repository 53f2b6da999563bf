/*
 * Keeps one OkHttp WebSocket to a fixed URL and forwards its events to a WebSocketCallback on the
 * main thread. connect, close and the listener's state changes all synchronize on the manager.
 * Open, closed and failure events change state only when they come from the current socket, so a
 * cancelled socket's late events are ignored. After onClosed or onFailure, unless close() was
 * called or auto-reconnect is off, a reconnect runs 5000 ms later: it calls onComplete and then
 * connect.
 */
package com.renvovio.sport.utils.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvovio.sport.utils.websocket.callback.WebSocketCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 通过 OkHttp 的 WebSocket 连接服务端，把各事件交给 WebSocketCallback（在主线程回调），
 * 断开后按设置自动重连
 */
public class WebSocketManager {
    private static final long RECONNECT_INTERVAL = 5000L;
    private static final int NORMAL_CLOSE = 1000;

    private final String url;
    private final boolean autoReconnect;
    private final OkHttpClient client;
    /**
     * A main-looper handler used both to deliver callbacks and to schedule reconnects.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not guarded by the lock. It is read on the main thread by post() and by reconnectRunnable.
     */
    private WebSocketCallback callback;
    private WebSocket webSocket;
    /**
     * Set only by onOpen of the current socket, and cleared by close and onDisconnected.
     */
    private boolean connected;
    /**
     * Set by close() and reset by connect(). While true, a disconnect does not schedule a
     * reconnect.
     */
    private boolean manualClose;

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onComplete();
            }
            connect();
        }
    };

    private WebSocketManager(Builder builder) {
        this.url = builder.url;
        this.autoReconnect = builder.autoReconnect;
        // Without a client from the builder, each manager creates its own OkHttpClient.
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setCallback(WebSocketCallback callback) {
        this.callback = callback;
    }

    public synchronized boolean isWsConnected() {
        return connected;
    }

    public synchronized void connect() {
        // Returns only when the socket is already open. A socket that is still opening is not
        // marked connected, so a second call cancels it and starts another.
        if (connected) {
            return;
        }
        manualClose = false;
        // Drops any pending reconnect so this explicit connect is not followed by a second one.
        handler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            // Cancels the previous socket. Its later events fail the ws == webSocket checks.
            webSocket.cancel();
        }
        Request request = new Request.Builder().url(url).build();
        webSocket = client.newWebSocket(request, new Listener());
    }

    public synchronized void close() {
        // Setting manualClose and clearing webSocket below both keep the coming onClosed or
        // onFailure from scheduling a reconnect.
        manualClose = true;
        handler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            // 1000 is the WebSocket protocol's normal-closure status code.
            webSocket.close(NORMAL_CLOSE, "normal close");
            webSocket = null;
        }
        connected = false;
    }

    private synchronized void onDisconnected() {
        connected = false;
        if (autoReconnect && !manualClose) {
            // Removing first means repeated disconnect events leave a single reconnect queued.
            handler.removeCallbacks(reconnectRunnable);
            handler.postDelayed(reconnectRunnable, RECONNECT_INTERVAL);
        }
    }

    private void post(Runnable runnable) {
        // Whether a callback is set is checked when the main thread runs the task, not when the
        // event arrived.
        handler.post(() -> {
            if (callback != null) {
                runnable.run();
            }
        });
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (WebSocketManager.this) {
                // An open event from a superseded socket is dropped with no callback.
                if (ws != webSocket) {
                    return;
                }
                connected = true;
            }
            post(() -> callback.onNext(response));
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            post(() -> callback.onMessage(text));
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            post(() -> callback.onResponse(bytes));
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // Reports the peer's close code and reason, then replies with the same code to finish
            // the closing handshake.
            post(() -> callback.onFailure(code, reason));
            ws.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            post(() -> callback.onSuccess(code, reason));
            synchronized (WebSocketManager.this) {
                // The callback is posted for any socket, but only the current socket's close
                // reaches the reconnect logic.
                if (ws == webSocket) {
                    onDisconnected();
                }
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            post(() -> callback.onError(t, response));
            synchronized (WebSocketManager.this) {
                if (ws == webSocket) {
                    onDisconnected();
                }
            }
        }
    }

    public static class Builder {
        private String url;
        /**
         * Auto-reconnect is on unless the caller turns it off.
         */
        private boolean autoReconnect = true;
        private OkHttpClient client;

        public Builder(Context context) {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WebSocketManager build() {
            return new WebSocketManager(this);
        }
    }
}

package com.renvovio.sport.utils.websocket.callback;

import com.renvovio.sport.utils.callback.ApiCallback;

/**
 * WebSocketManager 的事件回调，即 utils.callback.ApiCallback：
 * onNext = 连接成功，onMessage/onResponse = 收到文字/二进制消息，onFailure = 正在关闭，
 * onSuccess = 已关闭，onError = 连接失败，onComplete = 开始重连
 */
public abstract class WebSocketCallback extends ApiCallback {
}

package com.alibaba.sdk.android.feedback.util;

/** Stand-in for Alibaba Feedback (com.aliyun.ams:alicloud-android-feedback, not served): the unread count's answer. */
public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}

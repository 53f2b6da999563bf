package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

/**
 * Stand-in for Alibaba Feedback's FeedbackAPI (com.aliyun.ams:alicloud-android-feedback, Aliyun's own
 * repository, not served): a plain stand-in. No customer-service centre runs here: opening it is
 * logged with the app's extra info, and no reply ever arrives, so the unread count is 0.
 */
public class FeedbackAPI {
    private static JSONObject appExtInfo;

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void openFeedbackActivity() {
        Log.d("FeedbackAPI", "open feedback, ext info " + appExtInfo);
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }
}

/*
 * Launches WebFacePayFullActivity's flow through this portrait subclass. Order info and merchant
 * number go in unchanged, with no compatRequestNo step, under the same literal keys
 * WebFacePayActivity uses.
 */
package com.peltero.facepaysdk.ui;

import android.content.Context;
import android.content.Intent;

import com.peltero.facepaysdk.listener.OnFacePayResultListener;

/**
 * 用于竖向出现的WebView
 */
public class WebPortraitActivity extends WebFacePayFullActivity {
    /**
     * Clears the static listener shared through WebFacePayFullActivity before launching, so no
     * earlier caller receives this flow's result.
     */
    public static void startMe(Context context, String orderInfo,
                               String parentMerchantNo) {
        WebFacePayFullActivity.onFacePayResultListener = null;
        Intent intent = new Intent(context, WebPortraitActivity.class);
        intent.putExtra("order_info", orderInfo);
        intent.putExtra("parent_merchant_no", parentMerchantNo);

        context.startActivity(intent);

    }

    /**
     * Installs the given listener in the shared static field, replacing any earlier one, and then
     * launches.
     */
    public static void startMe(Context context, String orderInfo,
                               String parentMerchantNo, OnFacePayResultListener listener) {
        WebFacePayFullActivity.onFacePayResultListener = listener;
        Intent intent = new Intent(context, WebPortraitActivity.class);
        intent.putExtra("order_info", orderInfo);
        intent.putExtra("parent_merchant_no", parentMerchantNo);

        context.startActivity(intent);

    }
}

/*
 * Launches PaymentActivity's flow through this subclass, storing order info and merchant number as
 * extras and setting the two static listeners that PaymentActivity holds.
 */
package com.peltero.facepaysdk.ui;

import android.content.Context;
import android.content.Intent;

import com.peltero.facepaysdk.listener.OnFacePayResultListener;

public class WebPortraitActivity2 extends PaymentActivity {

    /**
     * Clears both the face-pay and the pay result listeners, so nothing from an earlier launch is
     * notified.
     */
    public static void startMe(Context context, String orderInfo,
                               String parentMerchantNo) {
        PaymentActivity.onFacePayResultListener = null;
        PaymentActivity.onPayResultListener = null;
        Intent intent = new Intent(context, WebPortraitActivity2.class);
        intent.putExtra("order_info", orderInfo);
        intent.putExtra("parent_merchant_no", parentMerchantNo);

        context.startActivity(intent);

    }

    /**
     * Installs only the face-pay listener; this launcher always clears the pay result listener.
     */
    public static void startMe(Context context, String orderInfo,
                               String parentMerchantNo,
                               OnFacePayResultListener listener) {
        PaymentActivity.onFacePayResultListener = listener;
        PaymentActivity.onPayResultListener = null;
        Intent intent = new Intent(context, WebPortraitActivity2.class);
        intent.putExtra("order_info", orderInfo);
        intent.putExtra("parent_merchant_no", parentMerchantNo);

        context.startActivity(intent);

    }
}

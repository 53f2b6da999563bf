package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay (云闪付) payment plugin, a vendor jar with no Maven coordinates. There
 * is no UnionPay app here, so startPay answers "unpaid" the way the caller reads it: the activity
 * gets onActivityResult with extra pay_result = "cancel".
 */
public class UPPayAssistEx {

    public static final int PAY_REQUEST_CODE = 10;

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "cancel");
                try {
                    java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, PAY_REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }
}

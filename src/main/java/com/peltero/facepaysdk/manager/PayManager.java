/*
 * Creates aggregate-pay orders and polls their status through the SDK gateway, keeping the current
 * request number, parent merchant number and creation callback in static fields. openPay must run
 * first: it stores those values, starts a new query generation and clears hasQueryOrderOnce, then
 * createPayOrder posts the order on a new thread. queryOrderInfo then posts status queries that
 * read the same static fields. The first completed query of a generation reports pending where
 * later queries report an error or a result.
 */
package com.peltero.facepaysdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Stays false until a query in the current generation completes. While it is false, a gateway
     * failure or a TH_ORDER_SUCCESS status is reported as pending.
     */
    private static volatile boolean hasQueryOrderOnce;
    // Incremented by openPay so queries started for an earlier order do not update the flag.
    private static volatile int sQueryGeneration;
    private static final String TAG = "PayManager";
    /**
     * Shared by createPayOrder and both queryOrderInfo overloads; the four-argument query
     * overwrites what openPay stored.
     */
    private static String mRequestNo;
    private static String mParentMerchantNo;
    private static PayCreateCallback mPayCreateCallback;

    public interface PayResultCallback {
        void showLoading();//显示加载,

        void payOrderError(String errorMsg);//处理错误

        void payOrderPending();//处理中

        void payOrderResult(String order);
    }

    public interface PayCreateCallback {
        void showLoading();//显示加载,

        void createOrderFailed(String errorMsg);//处理错误

        void createOrderSuccess(String url);
    }


    //创建订单
    private static void createPayOrder(Context activity, String payWay) {
        String data;
        HashMap<String, String> bizParamsMap = new HashMap<>();
        bizParamsMap.put("requestNo", mRequestNo);
        bizParamsMap.put("sourceType", "AGGREGATE_PAY");
        bizParamsMap.put("payWay", payWay);
        bizParamsMap.put("parentMerchantNo", mParentMerchantNo);

        // Reads the static fields rather than parameters, so it relies on openPay having set them
        // just before.
        data = PayUtil.initParam(activity, mParentMerchantNo, PayUtil.createBizParams(bizParamsMap));
        if (TextUtils.isEmpty(data)) {
            if (mPayCreateCallback != null) {
                mPayCreateCallback.createOrderFailed("下单参数异常");
            }
            return;
        }
        if (mPayCreateCallback != null) {
            mPayCreateCallback.showLoading();
        }
        // createOrderSuccess and createOrderFailed are called on this worker thread with the
        // gateway's response text.
        new Thread() {
            public void run() {
                final Pair<Boolean, String> result = PayUtil.sendPostMessage("/sdkpay/aggregatePay",
                        data, "UTF-8");
                if (result.first) {
                    if (mPayCreateCallback != null) {
                        mPayCreateCallback.createOrderSuccess(result.second);
                    }
                } else {
                    if (mPayCreateCallback != null) {
                        mPayCreateCallback.createOrderFailed(result.second);
                    }
                }
            }
        }.start();
    }


    /**
     * 用户点击付款
     */
    public static void openPay(final Context context, String payWay, String requestNo, String parentMerchantNo, PayCreateCallback callback) {
        // Rejected input is reported only to the passed callback, and the static fields and query
        // generation keep their previous values.
        if (TextUtils.isEmpty(requestNo) || TextUtils.isEmpty(parentMerchantNo)) {
            if (callback != null) {
                callback.createOrderFailed("下单参数异常");
            }
            return;
        }
        mPayCreateCallback = callback;
        mRequestNo = requestNo;
        mParentMerchantNo = parentMerchantNo;
        // The increment and reset run under the same lock the query threads use. A query finishing
        // now therefore either sets the flag before the reset or sees the new generation and
        // leaves the flag alone.
        synchronized (PayManager.class) {
            sQueryGeneration++;
            hasQueryOrderOnce = false;
        }
        createPayOrder(context, payWay);
    }


    /**
     * 查询订单
     */
    public static void queryOrderInfo(Context context, String orderId, String parent, PayResultCallback payResultCallback) {
        mParentMerchantNo = parent;
        mRequestNo = orderId;
        queryOrderInfo(context, payResultCallback);
    }

    /**
     * 查询订单
     *
     * @param activity
     */
    public static void queryOrderInfo(Context activity, PayResultCallback payResultCallback) {
        HashMap<String, String> bizParamsMap = new HashMap<>();
        bizParamsMap.put("orderId", mRequestNo);
        final String data = PayUtil.initParam(activity, mParentMerchantNo, PayUtil.createBizParams(bizParamsMap));

        if (TextUtils.isEmpty(data)) {
            if (payResultCallback != null) {
                payResultCallback.payOrderError("查询订单状态参数异常");
            }
            return;
        }

        if (payResultCallback != null) {
            payResultCallback.showLoading();
        }

        // The generation is captured before the thread starts, but the flag is read only when the
        // response arrives. Of two overlapping first queries, the one that finishes later takes
        // the strict branch.
        final int generation = sQueryGeneration;
        new Thread() {
            public void run() {
                final Pair<Boolean, String> result = PayUtil.sendPostMessage("/sdkgateway/wallet/order/queryOrderInfo", data, "UTF-8");
                if (result.first) {
                    if (payResultCallback != null) {
                        // Trace: after openPay, the first query gets a network failure, reports
                        // pending and then sets the flag; a second query with the same failure now
                        // reports payOrderError.
                        if (hasQueryOrderOnce) {
                            payResultCallback.payOrderResult(result.second);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result.second);
                                // A missing orderStatus also throws JSONException, which ends in
                                // payOrderError with a fixed message.
                                String orderState = jsonObject.getString("orderStatus");
                                if ("TH_ORDER_SUCCESS".equalsIgnoreCase(orderState)) {
                                    payResultCallback.payOrderPending();
                                } else {
                                    payResultCallback.payOrderResult(result.second);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                payResultCallback.payOrderError("系统异常");
                            }
                        }
                    }
                } else {
                    if (payResultCallback != null) {
                        if (hasQueryOrderOnce) {
                            payResultCallback.payOrderError(result.second);
                        } else {
                            payResultCallback.payOrderPending();
                        }
                    }
                }
                // Set after every completed request, including failures, unless openPay has been
                // called since the query started. It is not set when data
                // was empty, because that path returns early.
                synchronized (PayManager.class) {
                    if (generation == sQueryGeneration) {
                        hasQueryOrderOnce = true;
                    }
                }
            }
        }.start();
    }


}

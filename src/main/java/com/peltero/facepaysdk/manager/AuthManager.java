/*
 * Sends face authentication and face matching requests. authUser and verfyUser pull fields out of
 * the JSON payparam with getParamValue and add the first captured face image to a
 * business-parameter map. PayUtil builds the request body from that map, and the body is posted on
 * a new thread. An empty body fails synchronously before showLoading. Otherwise showLoading runs
 * on the caller's thread, and success or failure arrives later on the worker thread with the
 * response text.
 */
package com.peltero.facepaysdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthManager {

    private static final String APPID = "mt_face_prior";

    public interface AuthResultListener {
        void showLoading();//显示加载,

        void authFail(String errorMsg);//处理错误

        void authSuccess(String result);
    }

    public interface VerfyResultListener {
        void showLoading();//显示加载,

        void resultFail(String errorMsg);//处理错误

        void resultSuccess(String result);
    }

    private static final String TAG = "AuthManager";

    public static void authUser(final Context context, final String parentMerchantNo,
                                final String payparam,
                                final HashMap<String, String> image, final AuthResultListener listener) {
        HashMap<String, String> bizParamsMap = new HashMap<>();
        // Only the image under key bestImage0 is sent; a map without that key puts null into
        // faceImageFirst.
        bizParamsMap.put("faceImageFirst", image.get("bestImage0"));
        bizParamsMap.put("name", getParamValue(payparam, "name"));
        bizParamsMap.put("certificateNo", getParamValue(payparam, "certificateNo"));
        bizParamsMap.put("parentMerchantNo", parentMerchantNo);
        // An absent or empty appId in payparam falls back to the default mt_face_prior, and
        // payparam is parsed up to twice on this line.
        bizParamsMap.put("appId", TextUtils.isEmpty(getParamValue(payparam, "appId")) ? "mt_face_prior" :
                getParamValue(payparam, "appId"));
        bizParamsMap.put("outMemberNo", getParamValue(payparam, "outMemberNo"));
        final String data = PayUtil.initParam(context, parentMerchantNo, PayUtil.createBizParams(bizParamsMap));

        // An empty request body fails at once with a fixed message; no thread is started and
        // showLoading is not called.
        if (TextUtils.isEmpty(data)) {
            if (listener != null) {
                listener.authFail(" 认证参数异常");
            }
            return;
        }

        if (listener != null) {
            listener.showLoading();
        }

        new Thread() {
            public void run() {
                // authSuccess and authFail are invoked on this worker thread, not on the thread
                // that called authUser.
                final Pair<Boolean, String> result = PayUtil.sendPostMessage("/sdkgateway/wallet/playFaceAuth",
                        data, "UTF-8");
                if (result.first) {
                    if (listener != null) {
                        listener.authSuccess(result.second);
                    }
                } else {
                    if (listener != null) {
                        listener.authFail(result.second);
                    }
                }
            }
        }.start();
    }


    /**
     * Returns the value for keys from the JSON text in param, coercing non-string values to text.
     * It returns an empty string when the key is absent or param is not valid JSON, and the parse
     * error is only printed. For example, {"appId":"a1","age":3} gives "3" for age and "" for
     * name.
     */
    public static String getParamValue(String param, String keys) {
        String value = "";
        try {
            JSONObject obj = new JSONObject(param);
            if (obj.has(keys)) {
                value = obj.getString(keys);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void verfyUser(final Context context, final String parentMerchantNo,
                                 final String payparam,
                                 final HashMap<String, String> image, final VerfyResultListener listener) {
        // Same flow as authUser, but without name and certificateNo; it posts to the face-match
        // endpoint and reports through resultSuccess or resultFail.
        HashMap<String, String> bizParamsMap = new HashMap<>();
        bizParamsMap.put("faceImageFirst", image.get("bestImage0"));
        bizParamsMap.put("parentMerchantNo", parentMerchantNo);
        bizParamsMap.put("appId", TextUtils.isEmpty(getParamValue(payparam, "appId")) ? "mt_face_prior" :
                getParamValue(payparam, "appId"));
        bizParamsMap.put("outMemberNo", getParamValue(payparam, "outMemberNo"));
        final String data = PayUtil.initParam(context, parentMerchantNo, PayUtil.createBizParams(bizParamsMap));

        if (TextUtils.isEmpty(data)) {
            if (listener != null) {
                listener.resultFail(" 认证参数异常");
            }
            return;
        }

        if (listener != null) {
            listener.showLoading();
        }

        new Thread() {
            public void run() {
                final Pair<Boolean, String> result = PayUtil.sendPostMessage("/sdkgateway/wallet/playFaceMatch",
                        data, "UTF-8");
                if (result.first) {
                    if (listener != null) {
                        listener.resultSuccess(result.second);
                    }
                } else {
                    if (listener != null) {
                        listener.resultFail(result.second);
                    }
                }
            }
        }.start();
    }
}

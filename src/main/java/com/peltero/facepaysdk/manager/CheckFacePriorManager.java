/*
 * Answers whether a member already has a face account. Only positive answers are cached, in the
 * default SharedPreferences, under a key built from the merchant, member and app ids. A cached
 * true or a missing id answers synchronously. Otherwise the faceAccount endpoint is queried in a
 * task given to ThreadManager, and the callback receives the result from that task.
 */
package com.peltero.facepaysdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFacePriorManager {

    private static final String TAG = "CheckFacePriorManager";

    public static void check(final Context context, final String parentMerchantNo, final String appId, final String outMemberNo,
                             final Callback callback) {
        // Example: parentMerchantNo M1, outMemberNo U7 and appId A give M1_U7_A; a null
        // parentMerchantNo is appended as the text null.
        final String MEMBER_KEY = getKey(parentMerchantNo, outMemberNo, appId);
        if (MEMBER_KEY == null) {
            // With no member or app id there is nothing to look up, so false is returned without
            // any request.
            callback.callback(false);
            return;
        }
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sp.getBoolean(MEMBER_KEY, false)) {
            HashMap<String, String> bizParamsMap = new HashMap<>();
            bizParamsMap.put("outMemberNo", outMemberNo);
            bizParamsMap.put("appId", appId);
            final String data = PayUtil.initParam(context, parentMerchantNo, PayUtil.createBizParams(bizParamsMap));
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    Pair<Boolean, String> result = PayUtil.sendPostMessage("/sdkgateway/wallet/faceAccount", data,
                            "UTF-8");
                    // Stays false on a failed request, malformed JSON, or a missing or false
                    // haveFaceAccount. False answers are never written, so the next check asks the
                    // server again.
                    boolean res = false;
                    if (result.first) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.second);
                            if (jsonObject.has("haveFaceAccount") && jsonObject.getBoolean("haveFaceAccount")) {
                                res = true;
                                sp.edit().putBoolean(MEMBER_KEY, true).apply();
                            }
                        } catch (JSONException e) {

                        }
                    }
                    callback.callback(res);
                }
            });
        } else {
            callback.callback(true);
        }
    }

    private static String getKey(String parentMerchantNo, String outMemberNo, String appId) {
        if (TextUtils.isEmpty(outMemberNo) || TextUtils.isEmpty(appId)) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(parentMerchantNo);
            sb.append("_");
            sb.append(outMemberNo);
            sb.append("_");
            sb.append(appId);
            return sb.toString();
        }
    }

    public interface Callback {
        void callback(boolean shouldVerifyFace);
    }
}

/*
 * Hosts a face capture that either authenticates or verifies a user, then reports the outcome to a
 * listener and closes itself. A startMe overload stores the listener and the mode in static fields
 * before launching. onCreate checks the two intent extras and asks for the camera permission, and
 * passPermission opens the face screen for the current mode. The scan callback sends the collected
 * parameters to AuthManager and maps its reply onto the listener on the UI thread, and each
 * outcome path calls finish.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.listener.OnAuthResultListener;
import com.peltero.facepaysdk.listener.OnVerfyResultListener;
import com.peltero.facepaysdk.manager.AuthManager;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;
import com.peltero.libfaceapi.ui.FaceLivenessDialog;
import com.peltero.libfaceapi.ui.FaceScanResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPortraitActivity extends BaseActivity {
    /**
     * These extra keys are written by startMe and read back in onCreate.
     */
    public final static String INTENT_DATA = "intent_data";
    public final static String PARENT_MERCHANT_NO = "parent_merchant_no";
    /**
     * This field is static, so a later startMe replaces it and it outlives this activity instance.
     * The listener for the other mode keeps whatever an earlier launch stored.
     */
    private static OnAuthResultListener onAuthResultListener;
    /**
     * Set by the latest startMe call and read in notifyFail and passPermission. It decides which
     * listener and which face screen are used.
     */
    private static boolean isAuth = true;
    private static OnVerfyResultListener onVerfyResultListener;
    private String intentData;
    private String parentMerchantNo;

    /**
     * Auth mode: stores the listener and sets isAuth before starting, because the new activity
     * reads both static fields once it runs.
     */
    public static void startMe(Context context, String intentData, String parentMerchantNo, OnAuthResultListener listener) {
        Intent intent = new Intent(context, AuthPortraitActivity.class);
        intent.putExtra(INTENT_DATA, intentData);
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        isAuth = true;
        onAuthResultListener = listener;
        context.startActivity(intent);
    }

    /**
     * The verify-mode counterpart. Both overloads write the same two extras.
     */
    public static void startMe(Context context, String intentData, String parentMerchantNo, OnVerfyResultListener listener) {
        Intent intent = new Intent(context, AuthPortraitActivity.class);
        intent.putExtra(INTENT_DATA, intentData);
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        isAuth = false;
        onVerfyResultListener = listener;
        context.startActivity(intent);
    }

    /**
     * Auth callback: a non-empty parameter map goes to AuthManager.authUser. A null or empty map
     * reports a capture failure at once.
     */
    private FaceScanResultListener authScanResultListener = new FaceScanResultListener() {
        @Override
        public void faceResult(HashMap<String, String> requestParams, String faceId) {
            if (requestParams != null && requestParams.size() > 0) {
                //获取脸识别等的参数
                AuthManager.authUser(AuthPortraitActivity.this, parentMerchantNo, intentData, requestParams, new AuthManager.AuthResultListener() {
                    @Override
                    public void authFail(final String message) {
                        // The dialog and finish calls go through runOnUiThread, so this callback
                        // may arrive on any thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if (onAuthResultListener != null) {
                                    try {
                                        // The default message, used when message is empty or its
                                        // JSON has no message field.
                                        String msg = "服务器开小差了";
                                        if (!TextUtils.isEmpty(message)) {
                                            JSONObject jsonObj = new JSONObject(message);
                                            // Code WT89002 is reported as authSuccess(1), unlike
                                            // the plain success path, which passes 0. The return
                                            // skips the failure report and the second finish
                                            // below.
                                            if (jsonObj.has("code") && "WT89002".equalsIgnoreCase(jsonObj.getString("code"))) {
                                                onAuthResultListener.authSuccess(1);
                                                finish();
                                                return;
                                            }
                                            if (jsonObj.has("message")) {
                                                msg = jsonObj.getString("message");
                                            }
                                        }
                                        onAuthResultListener.authFail(msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        onAuthResultListener.authFail(message);
                                    }
                                }
                                // Runs even when no listener is set, so the screen closes on every
                                // failure.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void authSuccess(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if (onAuthResultListener != null) {
                                    onAuthResultListener.authSuccess(0);
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void showLoading() {
                        // Each result callback in this listener hides this dialog again before
                        // finishing.
                        showLoadingDialog(false);
                    }
                });
            } else {
                if (onAuthResultListener != null) {
                    onAuthResultListener.authFail("采集人脸失败");
                }
                finish();
            }
        }

        @Override
        public void faceScanFailed(String resultMsg, FaceMotion motionAfter) {
            if (onAuthResultListener != null) {
                // An empty scan message is replaced by the generic capture-failure text.
                onAuthResultListener.authFail(TextUtils.isEmpty(resultMsg) ? "采集人脸失败" : resultMsg);
            }
            finish();
        }
    };
    /**
     * Verify callback: mirrors the auth one through AuthManager.verfyUser. The differences are
     * that code WT89004 maps to verfyLimit and that success carries no value.
     */
    private FaceScanResultListener verfyScanResultListener = new FaceScanResultListener() {
        @Override
        public void faceResult(HashMap<String, String> requestParams, String faceId) {
            if (requestParams != null && requestParams.size() > 0) {
                //获取脸识别等的参数
                AuthManager.verfyUser(AuthPortraitActivity.this, parentMerchantNo, intentData, requestParams, new AuthManager.VerfyResultListener() {
                    @Override
                    public void resultFail(final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if (onVerfyResultListener != null) {
                                    try {
                                        String msg = "服务器开小差了";
                                        if (!TextUtils.isEmpty(message)) {
                                            JSONObject jsonObj = new JSONObject(message);
                                            if (jsonObj.has("code") && "WT89004".equalsIgnoreCase(jsonObj.getString("code"))) {
                                                onVerfyResultListener.verfyLimit();
                                                finish();
                                                return;
                                            }
                                            if (jsonObj.has("message")) {
                                                msg = jsonObj.getString("message");
                                            }
                                        }
                                        onVerfyResultListener.verfyFail(msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        onVerfyResultListener.verfyFail(message);
                                    }
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void resultSuccess(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if (onVerfyResultListener != null) {
                                    onVerfyResultListener.verfySuccess();
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void showLoading() {
                        showLoadingDialog(false);
                    }
                });
            } else {
                if (onVerfyResultListener != null) {
                    onVerfyResultListener.verfyFail("采集人脸失败");
                }
                finish();
            }
        }

        @Override
        public void faceScanFailed(String resultMsg, FaceMotion motionAfter) {
            if (onVerfyResultListener != null) {
                onVerfyResultListener.verfyFail(TextUtils.isEmpty(resultMsg) ? "采集人脸失败" : resultMsg);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_portrait);
        Intent intent = getIntent();
        if (intent != null) {
            parentMerchantNo = intent.getStringExtra(PARENT_MERCHANT_NO);
            intentData = intent.getStringExtra(INTENT_DATA);
        }
        // Both extras are required. If either is missing, the failure is reported through
        // notifyFail in the current mode and the camera is never requested.
        if (TextUtils.isEmpty(parentMerchantNo) || TextUtils.isEmpty(intentData)) {
            notifyFail("参数信息不全");
            finish();
            return;
        }

        // The flow continues in the passPermission and failPermission overrides below.
        requestNeedPermissions(Manifest.permission.CAMERA);
    }

    /** Tells the waiting auth or verify listener that the screen ends without a result. */
    private void notifyFail(String message) {
        // The mode comes from the static isAuth flag, so it follows the latest startMe call. With
        // no listener set, nothing is reported.
        if (isAuth) {
            if (onAuthResultListener != null) {
                onAuthResultListener.authFail(message);
            }
        } else {
            if (onVerfyResultListener != null) {
                onVerfyResultListener.verfyFail(message);
            }
        }
    }

    @Override
    public void failPermission(String permission) {
        super.failPermission(permission);
        // Only a camera denial ends the screen. Other denied permissions are ignored here.
        if (permission.equals(Manifest.permission.CAMERA)) {
            notifyFail("没有相机权限");
            finish();
        }
    }

    @Override
    public void passPermission(String permission) {
        super.passPermission(permission);
        // Any granted permission starts the scan without checking which one it was. Auth mode
        // opens the liveness dialog with a title and an actions list, while verify mode opens the
        // detect screen with a title only.
        if (isAuth) {
            JSONObject ppYtgxArgsJSON = new JSONObject();
            try {
                ppYtgxArgsJSON.put("title", "实名认证");
                ppYtgxArgsJSON.put("actions","SHAKE_HEAD,");
                FaceLivenessDialog.startMe(this, ppYtgxArgsJSON.toString(), authScanResultListener);
            } catch (JSONException e) {
                e.printStackTrace();
                // If building the arguments throws, the dialog still starts, with an empty
                // argument string.
                FaceLivenessDialog.startMe(this, "", authScanResultListener);
            }
        } else {
            try {
                JSONObject ppYtgxArgsJSON = new JSONObject();
                ppYtgxArgsJSON.put("title", "本人验证");
                FaceDetectTransActivity.startMe(this, ppYtgxArgsJSON.toString(), verfyScanResultListener);
            } catch (Exception e) {
                // As in auth mode, a failure while building the arguments still starts the screen,
                // with empty arguments.
                FaceDetectTransActivity.startMe(this, "", verfyScanResultListener);
            }
        }
    }
}

/*
 * Entry point of the face-pay SDK. Each start method checks its arguments and throws
 * IllegalArgumentException on a null context or an empty orderInfo; the auth and verify flows also
 * reject an empty parentMerchantNo. It then stores the application context in ApplicationHelper
 * and launches one activity with the order data and listener. The face flows pick their activity
 * from the style held by EnvironmentManager at call time, so setStyle must run before a start
 * method for it to matter. The other setters only forward values into EnvironmentManager,
 * FaceSelectManager or CustomJsonManager, which hold them as shared configuration.
 */
package com.peltero.facepaysdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.peltero.auth.IpUtil;
import com.peltero.facepaysdk.helper.ApplicationHelper;
import com.peltero.facepaysdk.listener.OnAuthResultListener;
import com.peltero.facepaysdk.listener.OnFacePayResultListener;
import com.peltero.facepaysdk.listener.OnPayResultListener;
import com.peltero.facepaysdk.listener.OnVerfyResultListener;
import com.peltero.facepaysdk.manager.CustomJsonManager;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.manager.FaceSelectEnum;
import com.peltero.facepaysdk.manager.FaceSelectManager;
import com.peltero.facepaysdk.model.PayWay;
import com.peltero.facepaysdk.ui.AuthPortraitActivity;
import com.peltero.facepaysdk.ui.PaymentActivity;
import com.peltero.facepaysdk.ui.WebFacePayActivity;
import com.peltero.facepaysdk.ui.WebFacePayFullActivity;
import com.peltero.facepaysdk.ui.WebPortraitActivity;

import org.json.JSONObject;

public class WalletManager {
    private Application mContext;

    /**
     * Initialization-on-demand holder: the JVM creates the single instance the first time
     * getInstance touches SingleHolder, and class-initialization locking makes that happen once.
     */
    private static class SingleHolder {
        static final WalletManager instance = new WalletManager();
    }

    /**
     * IpUtil.initIp runs on every call, not just the first, before the shared instance is
     * returned.
     */
    public static WalletManager getInstance() {
        IpUtil.initIp();
        return SingleHolder.instance;
    }

    /**
     * 认证
     */
    public void startAuth(Context context, String orderInfo, String parentMerchantNo, OnAuthResultListener authResultListener) {
        // These checks run before ApplicationHelper.init, so a rejected call leaves the previously
        // stored context unchanged and opens no screen.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");
        if (TextUtils.isEmpty(parentMerchantNo))
            throw new IllegalArgumentException("valid parentMerchantNo is required");

        // The application context is stored, not the caller's activity, so the static reference in
        // ApplicationHelper does not hold on to a screen after it finishes.
        ApplicationHelper.getInstance().init(context.getApplicationContext());
        AuthPortraitActivity.startMe(context, orderInfo, parentMerchantNo, authResultListener);
    }

    /**
     * 校验人脸
     */
    public void startVerfy(Context context, String orderInfo, String parentMerchantNo, OnVerfyResultListener verfyResultListener) {
        // Same checks and steps as startAuth. Only the listener type differs, which selects the
        // AuthPortraitActivity.startMe overload taking an OnVerfyResultListener.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");
        if (TextUtils.isEmpty(parentMerchantNo))
            throw new IllegalArgumentException("valid parentMerchantNo is required");

        ApplicationHelper.getInstance().init(context.getApplicationContext());
        AuthPortraitActivity.startMe(context, orderInfo, parentMerchantNo, verfyResultListener);
    }

    /**
     * 刷脸，按 style 选择页面
     *
     * @param payResultListener
     */
    public void startWebFace(Context context, String orderInfo, String parentMerchantNo, OnFacePayResultListener payResultListener) {

        // Unlike the auth and verify flows, parentMerchantNo is not checked here and may reach the
        // activity empty or null.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");

        ApplicationHelper.getInstance().init(context.getApplicationContext());

        // Style 0 opens WebFacePayActivity, and any other value, not only 1, opens
        // WebPortraitActivity; for example, setStyle(2) still takes the second branch.
        if (EnvironmentManager.getInstance().getStyle() == 0)
            WebFacePayActivity.startMe(context, orderInfo, parentMerchantNo,payResultListener);
        else
            WebPortraitActivity.startMe(context, orderInfo, parentMerchantNo,payResultListener);

    }

    /**
     * 刷脸支付，按 style 选择页面
     */
    public void startWebFacePay(Context context, String orderInfo, String parentMerchantNo) {
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");

        ApplicationHelper.getInstance().init(context.getApplicationContext());

        // This variant takes no listener: style 0 opens WebFacePayActivity and any other style
        // opens WebFacePayFullActivity.
        if (EnvironmentManager.getInstance().getStyle() == 0)
            WebFacePayActivity.startMe(context, orderInfo, parentMerchantNo);
        else
            WebFacePayFullActivity.startMe(context, orderInfo, parentMerchantNo);

    }

    /**
     * 刷脸支付，横屏走 WebFacePayActivity，否则走 PaymentActivity
     *
     * @param payResultListener
     */
    public void startWebFacePay(Context context, String orderInfo, String parentMerchantNo, OnFacePayResultListener payResultListener) {
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");

        ApplicationHelper.getInstance().init(context.getApplicationContext());

        // With a listener, a non-zero style routes to PaymentActivity, so this overload and the
        // three-argument one open different activities for the same style.
        if (EnvironmentManager.getInstance().getStyle() == 0)
            WebFacePayActivity.startMe(context, orderInfo, parentMerchantNo, payResultListener);
        else
            PaymentActivity.startMe(context, orderInfo, parentMerchantNo, payResultListener);

    }

    /**
     * 支付
     *
     * @param orderInfo
     * @param payResultListener
     */
    public void startPay(Context context,
                         String orderInfo,
                         String parentMerchantNo,
                         OnPayResultListener payResultListener) {
        // parentMerchantNo is not validated here and is passed through as given.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");
        ApplicationHelper.getInstance().init(context.getApplicationContext());
        PaymentActivity.startMe(context, orderInfo,parentMerchantNo, payResultListener);
    }


    /**
     * 支付，如人脸，自定义支付数据
     *
     * @param payWay
     * @param orderInfo
     * @param payResultListener
     */
    public void startPay(Context context,
                         PayWay payWay, //自定义该笔支付
                         String orderInfo,
                         String parentMerchantNo,
                         OnPayResultListener payResultListener) {
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(orderInfo))
            throw new IllegalArgumentException("valid orderInfo is required");
        // Tags the order for a custom cashier by adding customCashier with the string value 1; for
        // example, {"amount":"1.00"} becomes an object holding both amount and customCashier.
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            jsonObject.put("customCashier", "1");//1 标识自定义收银台
            orderInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApplicationHelper.getInstance().init(context.getApplicationContext());
        // Unlike the other startPay overload, this one hands the PayWay to PaymentActivity
        // together with the tagged order string.
        PaymentActivity.startMe(context, payWay, orderInfo,parentMerchantNo, payResultListener);
    }

    /**
     * 注意：默认横屏
     *
     * @param style 1可竖屏  0 横屏
     */
    public void setStyle(int style) {
        // Writes through setCurrentStyle. The start methods read the value when they run, so it
        // must be set before a flow starts to change which activity opens.
        EnvironmentManager.getInstance().setCurrentStyle(style);
    }

    /**
     * 环境设置
     */
    public void setCurrentEnvironment(int environment) {
        EnvironmentManager.getInstance().setCurrentEnvironment(environment);
    }

    /**
     * 环境设置,SDK默认小程序为正式环境
     */
    public void setMiniProgramTest(boolean isMiniProgramTest) {
        EnvironmentManager.getInstance().setMiniProgramTypeTest(isMiniProgramTest);
    }

    /**
     * 设置清晰度
     */
    public void setFaceClarity(int faceClarity) {
        EnvironmentManager.getInstance().setFaceClarity(faceClarity);
    }

    public void setBackDim(boolean isBackDim) {
        EnvironmentManager.getInstance().setBackDim(isBackDim);
    }

    /**
     * @param faceSelectEnum
     */
    public void setSelect(FaceSelectEnum faceSelectEnum) {
        FaceSelectManager.setSelect(faceSelectEnum);
    }

    /**
     * @param wxOriginalId 原始ID
     */
    public void setWxOriginalId(String wxOriginalId) {
        EnvironmentManager.getInstance().setWxOriginalId(wxOriginalId);
    }

    /**
     * @param wxAppid 微信AppId
     */
    public void setWxAppId(String wxAppid) {
        EnvironmentManager.getInstance().setWxAppid(wxAppid);

    }

    /**
     * The JSON string is handed to CustomJsonManager as given and is not parsed or validated here.
     */
    public void setCustom(String customJson) {
        CustomJsonManager.getInstance().setCustomJson(customJson);
    }
}

/*
 * Hosts a web-based face-payment cashier: an H5 page in a WebView, plus a native cashier overlay,
 * face capture screens and launches of third-party payment SDKs. onCreate reads the order JSON and
 * builds the cashier for up to four pay ways. It then starts a permission chain (camera, phone
 * state, location) whose end, through getLocation, calls bindData. bindData loads the page and
 * either starts a preselected pay way, checks face-pay priority or shows the cashier. The H5 page
 * drives the rest through JsBridge, native code answers with nativeCallH5, and face results
 * produced before the page has called getPhoneInfo are buffered in faceSilentSuccData and
 * faceSilentFailData and sent afterwards.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.peltero.auth.BizUtil;
import com.peltero.auth.DeviceIdUtil;
import com.peltero.auth.GPSUtils;
import com.peltero.auth.IpUtil;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.listener.OnFacePayResultListener;
import com.peltero.facepaysdk.listener.OnPayResultListener;
import com.peltero.facepaysdk.manager.AndroidBug5497Workaround;
import com.peltero.facepaysdk.manager.CheckFacePriorManager;
import com.peltero.facepaysdk.manager.CustomJsonManager;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.manager.PayManager;
import com.peltero.facepaysdk.manager.PayUtil;
import com.peltero.facepaysdk.manager.PermissionManager;
import com.peltero.facepaysdk.model.PayResult;
import com.peltero.facepaysdk.model.PayWay;
import com.peltero.facepaysdk.model.ResultStatus;
import com.peltero.facepaysdk.widget.LollipopFixedWebView;
import com.peltero.facepaysdk.widget.TipDialog;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;
import com.peltero.libfaceapi.ui.FaceLivenessBottomDialog;
import com.peltero.libfaceapi.ui.FaceScanResultListener;
import com.unionpay.UPPayAssistEx;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸收银页
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message.what value used by the Alipay worker thread and matched in mHandler.handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Static, so it is shared by all instances and outlives the activity; only the first startMe
     * overload sets it, and JsBridge.closePage hands it the raw H5 result string before parsing
     * that string.
     */
    protected static OnFacePayResultListener onFacePayResultListener;


    /**
     * Request code for the location-settings screen; onActivityResult runs getLocation again when
     * that screen returns, whatever its result code.
     */
    private final int LOCATION_SERVICE_REQUEST = 876;
    private static final String LOAD_URL = "load_url";
    /**
     * Intent extra keys: ORDER_INFO holds the order JSON string read by initBizType,
     * PARENT_MERCHANT_NO the merchant number, and PAY_WAY the name of a PayWay constant that skips
     * the cashier.
     */
    protected static final String ORDER_INFO = "order_info";
    protected static final String PARENT_MERCHANT_NO = "parent_merchant_no";
    protected static final String PAY_WAY = "pay_way";
    /**
     * Request code shared by both MTPayActivity launches; any return with this code triggers a
     * server order query, whatever the result code.
     */
    private final int WX_PAY_REQUEST = 0x2A4;

    /**
     * Fixed app identifier sent with the face-priority check and the face pay request, and added
     * to the order info passed to the page when an outMemberNo exists.
     */
    private final String appId = "mt_face_prior";

    private LollipopFixedWebView mWebView;
    private LinearLayout mLayoutError;
    private TextView mTvReload;

    /**
     * Maps PayWay names to a label and an icon resource; a pay way absent from this map hides its
     * cashier slot.
     */
    private Map<String, Pair<String, Integer>> payWayMap;
    private RelativeLayout rl_cashier;
    private String parentMerchantNo;
    private String orderInfo;
    /**
     * Name of a PayWay from the PAY_WAY extra; a non-empty value skips the cashier, and bindData
     * then pays directly.
     */
    private String hasSelectPayWay;
    /**
     * Set asynchronously by the GPS callback and fed into the terminal data built in h2nEncrypt;
     * both stay null until a location arrives.
     */
    private String lat, lng;
    private String FACE_PAY_URL;
    /**
     * Pay way currently in progress; payCreateCallback branches on it and closePage copies it into
     * the result, so it must be set before startPay or PayManager.openPay is called.
     */
    private PayWay payWay;
    /**
     * Read from pay way entries in payWays that carry them; with several such entries, the later
     * one overwrites the earlier.
     */
    private String wxAppId;
    private String wxOriginalId;


    private long startTime;
    /**
     * true selects the FaceDetectTransActivity capture path with a single best image; false
     * selects the liveness dialog, which returns all images and the actions.
     */
    private boolean isFaceVerfy = true;
    /**
     * Last window scale applied by changeWindowStyle; because it starts at "1", a first request
     * for "1" does nothing.
     */
    private String mScale = "1";
    private String faceParamJson = "";
    /**
     * The order's "type" field; an empty value means a face or payment flow, and "manager" selects
     * the account management page.
     */
    private String bizType = "";
    /**
     * Set once the page has called getPhoneInfo; until then, pay-mode face results are buffered
     * instead of being pushed to the page.
     */
    private boolean h5LoadSuccess = false;

    //刷脸支付后的数据
    private String faceSilentSuccData = null;
    /**
     * Holds the JSON error of a failed pay-mode capture until notifyFaceDetectFail can send it to
     * the page, then reset to null.
     */
    private String faceSilentFailData = null;
    //异步刷脸并且支付
    private boolean faceDetectAndPay = false;
    //是否优先走刷脸免密支付
    private boolean facePayPrior = false;

    /**
     * Static like onFacePayResultListener; closePage reports to it only when it is not null.
     */
    protected static OnPayResultListener onPayResultListener;

    /**
     * Clears onPayResultListener so that a listener from an earlier launch receives nothing, then
     * starts the activity with the normalized request number and the merchant number.
     */
    public static void startMe(Context context, String requestNo, String parentMerchantNo, OnFacePayResultListener onFacePayResultListener) {
        PaymentActivity.onFacePayResultListener = onFacePayResultListener;
        PaymentActivity.onPayResultListener = null;
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(ORDER_INFO, BaseActivity.compatRequestNo(requestNo));
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        context.startActivity(intent);
    }

    /**
     * Leaves onFacePayResultListener as it was, so a face listener set by an earlier launch still
     * receives the strings from JsBridge.closePage.
     */
    public static void startMe(Context context, String requestNo, String parentMerchantNo, OnPayResultListener onPayResultListener) {
        PaymentActivity.onPayResultListener = onPayResultListener;
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(ORDER_INFO, BaseActivity.compatRequestNo(requestNo));
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        context.startActivity(intent);
    }

    /**
     * Passes payWay by name through PAY_WAY; onCreate then skips the cashier, and bindData
     * restores the constant with PayWay.valueOf.
     */
    public static void startMe(Context context, PayWay payWay, String requestNo, String parentMerchantNo, OnPayResultListener onPayResultListener) {
        PaymentActivity.onPayResultListener = onPayResultListener;
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(ORDER_INFO, BaseActivity.compatRequestNo(requestNo));
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        intent.putExtra(PAY_WAY, payWay.toString());
        context.startActivity(intent);
    }


    /**
     * Runs after the cashier setup in onCreate; the WebView must be configured here before
     * bindData loads any page into it.
     */
    public void initView() {

        mWebView = findViewById(R.id.webview);
        mLayoutError = (LinearLayout) findViewById(R.id.layout_error_page);
        mTvReload = (TextView) findViewById(R.id.tv_reload);

        initWebViewSetting();

        bindListener();

    }

    public void bindListener() {
        mTvReload.setOnClickListener(this);
    }

    /**
     * Reached from the location callback once permission and location service are available, so
     * the page loads only after the permission chain. A preselected pay way loads the page and
     * pays at once in pay mode. A face or payment order either checks face priority or shows the
     * cashier. Any other bizType only loads the page and leaves control to it.
     */
    public void bindData() {

        parentMerchantNo = getIntent().getStringExtra(PARENT_MERCHANT_NO);

        initPhoneNumber();

        if (!TextUtils.isEmpty(hasSelectPayWay)) {
            initLoadUrl();
            mWebView.loadUrl(FACE_PAY_URL);
            // Pay mode means a captured face image is sent to the server by faceDetectPay instead
            // of being handed to the page.
            faceDetectAndPay = true;
            payWay = PayWay.valueOf(hasSelectPayWay);
            startPay(payWay);
        } else {
            initLoadUrl();
            mWebView.loadUrl(FACE_PAY_URL);
            if (isFacePay()) {
                faceDetectAndPay = true;
                isFaceVerfy = true;
                // With priority on, the server check decides: a registered face starts capture at
                // once, otherwise the cashier appears. The result is posted with runOnUiThread
                // before any views are touched.
                if (facePayPrior) {
                    showLoadingDialog(false);

                    // outMemberNo stays empty when the order JSON lacks it or fails to parse; the
                    // check is sent anyway.
                    String outMemberNo = "";
                    try {
                        JSONObject jsonObject = new JSONObject(orderInfo);
                        if (jsonObject.has("outMemberNo")) {
                            outMemberNo = jsonObject.getString("outMemberNo");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CheckFacePriorManager.check(this, parentMerchantNo, appId, outMemberNo, new CheckFacePriorManager.Callback() {
                        @Override
                        public void callback(final boolean hasFace) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    if (hasFace) {
                                        startScanFace();
                                    } else {
                                        showCashier();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    showCashier();
                }
            }
        }
    }


    /**
     * JavaScript and DOM storage serve the H5 cashier, and the bridge object is exposed to its
     * scripts as MTAppJsbridge. Text zoom is fixed at 100 so system font scaling does not change
     * the page layout, and the transparent background lets the activity window show through.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);


        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getBackground().setAlpha(0);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        /**js交互**/
        mWebView.addJavascriptInterface(new JsBridge(), "MTAppJsbridge");
    }


    /**
     * Any non-empty "type" in the order turns off the native cashier and the face-priority logic
     * in bindData.
     */
    private boolean isFacePay() {
        return TextUtils.isEmpty(bizType);
    }


    /**
     * Runs first in onCreate because initCashier, initLoadUrl and isFacePay all read orderInfo or
     * bizType. facePayPrior becomes true only for the value "1"; a parse failure keeps both
     * defaults.
     */
    private void initBizType() {

        orderInfo = getIntent().getStringExtra(ORDER_INFO);

        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            if (jsonObject.has("type")) {
                bizType = jsonObject.getString("type");
            }
            if (jsonObject.has("facePayPrior")) {
                facePayPrior = "1".equalsIgnoreCase(jsonObject.getString("facePayPrior"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化收银台
     */
    private void initCashier() {
        // Closing the cashier finishes the activity without reporting any result to a listener.
        ImageView iv_close_cashier = (ImageView) findViewById(R.id.iv_close_cashier);
        iv_close_cashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payWayMap = new HashMap<>();
        payWayMap.put(PayWay.ALIPAY_SDK_ZFB.toString(), new Pair<>("支付宝", R.drawable.type_zfb_pay));
        payWayMap.put(PayWay.WECHATPAY_MP_YP.toString(), new Pair<>("微信支付", R.drawable.type_wx_pay));
        payWayMap.put(PayWay.WECHATPAY_SDK_WX.toString(), new Pair<>("微信支付", R.drawable.type_wx_pay));
        payWayMap.put(PayWay.UNIONPAY_SDK_YP.toString(), new Pair<>("云闪付", R.drawable.type_union_pay));
        payWayMap.put(PayWay.FACEPAY_SDK_YP.toString(), new Pair<>("刷脸支付", R.drawable.type_face_pay));


        // Four fixed slots, each laid out with an icon at child 0, a label at child 1 and a slogan
        // container at child 2 whose first child is a TextView; the casts below depend on that
        // order.
        RelativeLayout[] rl_pay_ways = new RelativeLayout[]{(RelativeLayout) findViewById(R.id.rl_pay_way_1), (RelativeLayout) findViewById(R.id.rl_pay_way_2),
                (RelativeLayout) findViewById(R.id.rl_pay_way_3), (RelativeLayout) findViewById(R.id.rl_pay_way_4)};
        try {

            JSONObject jsonObject = new JSONObject(orderInfo);
            if (jsonObject.has("payWays")) {
                JSONArray payWays = jsonObject.getJSONArray("payWays");

                int length = payWays.length();
                // Entries beyond four are ignored; for example, an order with seven pay ways shows
                // only the first four.
                length = length > 4 ? 4 : length;

                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject1 = payWays.getJSONObject(i);
                    rl_pay_ways[i].setVisibility(View.VISIBLE);
                    if (jsonObject1.has("payWay")) {
                        final String strPayWay = jsonObject1.getString("payWay");
                        Pair<String, Integer> objects = payWayMap.get(strPayWay);
                        // A pay way name unknown to payWayMap hides its slot and is skipped, so
                        // fewer slots can be visible than there are entries.
                        if (objects == null) {
                            rl_pay_ways[i].setVisibility(View.GONE);
                            continue;
                        }

                        ((ImageView) rl_pay_ways[i].getChildAt(0)).setBackgroundResource(objects.second);
                        ((TextView) rl_pay_ways[i].getChildAt(1)).setText(objects.first);

                        if (jsonObject1.has("wxAppId")) {
                            wxAppId = jsonObject1.getString("wxAppId");
                        }

                        if (jsonObject1.has("wxOriginalId")) {
                            wxOriginalId = jsonObject1.getString("wxOriginalId");
                        }

                        if (jsonObject1.has("slogan")) {
                            String slogan = jsonObject1.getString("slogan");
                            if (!TextUtils.isEmpty(slogan)) {
                                LinearLayout linearLayout = (LinearLayout) rl_pay_ways[i].getChildAt(2);

                                linearLayout.setVisibility(View.VISIBLE);
                                ((TextView) linearLayout.getChildAt(0)).setText(slogan);
                            }
                        }

                        // Tapping a slot sets payWay, starts that payment and hides the overlay;
                        // strPayWay is final, so each listener keeps its own name.
                        rl_pay_ways[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payWay = PayWay.valueOf(strPayWay);
                                startPay(payWay);
                                rl_cashier.setVisibility(View.GONE);
                            }
                        });
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the overlay visible and fills in the amount and name exactly as given in the order
     * JSON; initCashier prepared the pay way slots earlier.
     */
    private void showCashier() {
        rl_cashier.setVisibility(View.VISIBLE);
        TextView tv_order_amount = (TextView) findViewById(R.id.tv_order_amount);
        TextView tv_order_name = (TextView) findViewById(R.id.tv_order_name);

        try {
            JSONObject orderInfoJson = new JSONObject(orderInfo);
            if (orderInfoJson.has("orderAmount"))
                tv_order_amount.setText(orderInfoJson.getString("orderAmount"));
            if (orderInfoJson.has("orderName"))
                tv_order_name.setText(orderInfoJson.getString("orderName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Face pay and mini-program pay stay in the app; any other pay way asks the server to create
     * an order, and payCreateCallback then launches the matching SDK based on the payWay field.
     */
    private void startPay(PayWay payWay) {
        if (PayWay.FACEPAY_SDK_YP == payWay) {
            startScanFace();
        } else if (PayWay.WECHATPAY_MP_YP == payWay) {
            startWxMiniPay();
        } else {
            PayManager.openPay(this, payWay.toString(), getRequestNo(), parentMerchantNo, payCreateCallback);
        }
    }

    /**
     * Returns "" when the order has no requestNo or is not valid JSON; callers pass the value on
     * without checking it.
     */
    private String getRequestNo() {
        String requestNo = "";
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            if (jsonObject.has("requestNo")) {
                requestNo = jsonObject.getString("requestNo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestNo;
    }

    /**
     * Takes the page name from bizType and the base path from the current environment: 0 and any
     * unknown value use the default base, while 1 and 2 have their own prefixes. If reading the
     * environment throws, the default base is used, so FACE_PAY_URL is set before bindData loads
     * it.
     */
    private void initLoadUrl() {
        String pageName = "face_pay_game_v2.html";
        try {
            if ("manager".equalsIgnoreCase(bizType)) {
                pageName = "face_pay_account_manage.html";
            }
            int env = EnvironmentManager.getInstance().getCurrentEnvironment();
            if (env == 0) {
                FACE_PAY_URL = "https://static.facepay-cdn.example/facepay2/H5FacePay/v1/pay/" + pageName;
            } else if (env == 1) {
                FACE_PAY_URL = "http://static.facepay-cdn.example/app-custom/facepay2/inner_facepay/H5FacePay/v1/pay/" + pageName;
            } else if (env == 2) {
                FACE_PAY_URL = "http://static.facepay-cdn.example/app-custom/facepay2/qa_facepay/H5FacePay/v1/pay/" + pageName;
            } else {
                FACE_PAY_URL = "https://static.facepay-cdn.example/facepay2/H5FacePay/v1/pay/" + pageName;
            }
        } catch (Exception e) {
            FACE_PAY_URL = "https://static.facepay-cdn.example/facepay2/H5FacePay/v1/pay/" + pageName;
        }
    }


    /**
     * Order matters here: initBizType must fill orderInfo before initCashier parses it, and
     * initView must configure the WebView before the permission chain can reach bindData. The
     * camera request starts that chain, which passPermission and failPermission continue.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_web2);


        rl_cashier = ((RelativeLayout) findViewById(R.id.rl_cashier));


        initBizType();

        hasSelectPayWay = getIntent().getStringExtra(PAY_WAY);

        if (TextUtils.isEmpty(hasSelectPayWay)) {
            initCashier();
        }

        AndroidBug5497Workaround.assistActivity(this);


        initView();

        requestNeedPermissions(Manifest.permission.CAMERA);


    }

    /**
     * The three checks are independent; a union pay result is recognised only by its "pay_result"
     * extra, not by a request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LOCATION_SERVICE_REQUEST == requestCode) {
            getLocation();
        }
        if (data != null && data.hasExtra("pay_result")) {
            disposeUPPayResult(data);
        }
        // The result code is ignored: the order status is always requested from the server, and
        // the server's answer decides the outcome.
        if (requestCode == WX_PAY_REQUEST) {
            //弹出支付结果
            PayManager.queryOrderInfo(PaymentActivity.this, getRequestNo(), parentMerchantNo, resultCallback);
        }
    }

    /**
     * Matches the union pay SDK's result string ignoring case: success queries the server, fail
     * and cancel close with their own messages, and any other value closes as failed with an empty
     * message.
     */
    private void disposeUPPayResult(Intent data) {
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            PayManager.queryOrderInfo(PaymentActivity.this, resultCallback);
        } else if (result.equalsIgnoreCase("fail")) {
            payFail("支付失败");
        } else if (result.equalsIgnoreCase("cancel")) {
            payFail("取消支付");
        } else {
            payFail("");
        }
    }

    /**
     * Receives capture results from both capture screens; what happens next depends on isFaceVerfy
     * and faceDetectAndPay as set by whichever method started the scan.
     */
    private FaceScanResultListener listener = new FaceScanResultListener() {
        @Override
        public void faceResult(HashMap<String, String> images, String strActions) {
            JSONObject imageObj = new JSONObject();
            if (isFaceVerfy) {
                showTime();
                // Verify mode uses only the best image; in pay mode it is stored in
                // faceSilentSuccData before the pay request so that notifyPayResult can attach it
                // to the server reply later.
                String image = images.get("bestImage0");
                try {
                    imageObj.put("faceImageFirst", image);
                    if (faceDetectAndPay) {
                        //存储数据
                        faceSilentSuccData = image;
                        faceDetectPay(image);
                    } else {
                        nativeCallH5("setFaceImageData", imageObj.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Liveness mode forwards every image under its own key, plus the action list, to
                // the page in one JSON object.
                try {
                    for (String key : images.keySet()) {
                        imageObj.put(key, images.get(key));
                    }
                    imageObj.put("actions", strActions);
                    nativeCallH5("setFaceImageData", imageObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void faceScanFailed(String msg, FaceMotion faceMotion) {
            // An empty message closes the page without a result. Otherwise the motion is
            // translated into the action name the page expects, with "" for any other motion.
            if (TextUtils.isEmpty(msg)) {
                finish();
            } else {
                JSONObject errObj = new JSONObject();
                try {
                    String action = "";
                    if (FaceMotion.BLINK == faceMotion) {
                        action = "BLINK";
                    } else if (FaceMotion.MOUTH == faceMotion) {
                        action = "OPEN_MOUTH";
                    } else if (FaceMotion.HEADNOD == faceMotion) {
                        action = "NOD_HEAD";
                    } else if (FaceMotion.HEADYAW == faceMotion) {
                        action = "SHAKE_HEAD";
                    } else if (FaceMotion.LIVE_CHECK == faceMotion) {
                        action = "CHECK";
                    }
                    errObj.put("errMsg", msg);
                    errObj.put("errAction", action);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isFaceVerfy) {
                    if (faceDetectAndPay) {
                        // With a preselected pay way, a capture failure ends the payment. Without
                        // one, the error is buffered and shown by the page once it has loaded.
                        if (!TextUtils.isEmpty(hasSelectPayWay)) {
                            PayResult result = new PayResult();
                            result.setStatus(ResultStatus.FAIL);
                            result.setMessage("刷脸采集失败");
                            closePage(result);
                        } else {
                            faceSilentFailData = errObj.toString();
                            notifyFaceDetectFail();
                        }
                    } else {
                        nativeCallH5("showFaceFail", errObj.toString());
                    }
                } else {
                    nativeCallH5("showFaceFail", errObj.toString());
                }
            }
        }
    };
    private String simPhoneNum = "";
    private float defaultBright = 0;

    /**
     * Saves the current brightness override before forcing full brightness, so resetBright can
     * restore it.
     */
    private void toMaxBright() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        defaultBright = lp.screenBrightness;
        //0 ~ 1
        lp.screenBrightness = 1;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores the saved value only while the window is still at full override; if the brightness
     * was changed since toMaxBright, it is left as it is.
     */
    private void resetBright() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL) {
            return;
        }
        lp.screenBrightness = defaultBright;
        getWindow().setAttributes(lp);
    }

    /**
     * An empty message closes the page; otherwise cancel closes it and confirm starts another
     * scan.
     */
    private void showScanFaceTipDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            finish();
        } else {
            final TipDialog tipDialog = new TipDialog(this);
            tipDialog.hideTitleText();
            tipDialog.setMessage(message);
            tipDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                    finish();
                }
            });
            tipDialog.setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                    startScanFace();
                }
            });
            tipDialog.show();
        }
    }

    /**
     * The reload link hides the error layer and loads the cashier page again from FACE_PAY_URL.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            mLayoutError.setVisibility(View.GONE);
            mWebView.loadUrl(FACE_PAY_URL);
        }
    }

    /**
     * Steps back through the WebView history first, so the page's own back navigation runs before
     * the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Serves a fixed set of page assets from the app's assets folder instead of the network, and
     * shows the error layer when the main frame fails to load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url != null) {
                // Only the last path segment is compared, so host and directory do not matter: a
                // URL ending in "/face_detect_wait.gif" is served from the asset of that name,
                // while "md5.js?v=2" does not match because the query stays part of the name.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                if ("face_detect_check.gif".equals(filename) ||
                        "face_detect_fail.gif".equals(filename) ||
                        "face_detect_succ.gif".equals(filename) ||
                        "face_detect_wait.gif".equals(filename) ||
                        "md5.js".equals(filename) ||
                        "base64.js".equals(filename) ||
                        "iSlider.animate.min.js".equals(filename) ||
                        "iSlider.min.js".equals(filename) ||
                        "jQuery-3.3.1.js".equals(filename)) {
                    try {
                        InputStream inputStream = getAssets().open(filename);
                        WebResourceResponse response =
                                new WebResourceResponse(filename.endsWith("js") ? "text/javascript" : "image/png", "utf-8", inputStream);
                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The WebResourceRequest overload exists from API 21; when no asset matches, both
            // branches fall through to super.
            if (Build.VERSION.SDK_INT >= 21) {
                String url = request.getUrl().toString();
                if (url != null) {
                    String filename = url.substring(url.lastIndexOf("/") + 1);
                    if ("face_detect_check.gif".equals(filename) ||
                            "face_detect_fail.gif".equals(filename) ||
                            "face_detect_succ.gif".equals(filename) ||
                            "face_detect_wait.gif".equals(filename) ||
                            "md5.js".equals(filename) ||
                            "base64.js".equals(filename) ||
                            "iSlider.animate.min.js".equals(filename) ||
                            "iSlider.min.js".equals(filename) ||
                            "jQuery-3.3.1.js".equals(filename)) {
                        try {
                            InputStream inputStream = getAssets().open(filename);

                            String mimeType = "image/png";
                            if (filename.endsWith("js")) {
                                mimeType = "text/javascript";
                            }
                            WebResourceResponse response =
                                    new WebResourceResponse(mimeType, "utf-8", inputStream);
                            return response;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // BaseActivity's openOtherHostOutside decides page navigation against the cashier URL;
            // its return value tells the WebView whether the app handled the URL itself.
            return openOtherHostOutside(url, FACE_PAY_URL);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images are ignored; only a failure of the page
            // itself shows the reload layer.
            if (request.isForMainFrame()) {
                mLayoutError.setVisibility(View.VISIBLE);
            }
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        notiConfigChange();
    }

    /**
     * Converts the display rotation to degrees for the page; for example, ROTATION_270 sends "270"
     * to onWindowChange. hideSoftKey is called before the page is told.
     */
    private void notiConfigChange() {
        int mOrientation = 0;
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                mOrientation = 0;
                break;
            case Surface.ROTATION_90:
                mOrientation = 90;
                break;
            case Surface.ROTATION_180:
                mOrientation = 180;
                break;
            case Surface.ROTATION_270:
                mOrientation = 270;
                break;
        }
        hideSoftKey();
        nativeCallH5("onWindowChange", mOrientation + "");
    }

    /**
     * The WebView is destroyed before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Denying camera or location closes the page, while denying phone state moves on to the
     * location request, so the phone number simply stays empty.
     */
    @Override
    public void failPermission(String permission) {
        super.failPermission(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            finish();
        }
        if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            requestNeedPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            finish();
        }
    }

    /**
     * Each grant requests the next permission, in the order camera, phone state, location; a
     * location grant starts getLocation, which leads to bindData.
     */
    @Override
    public void passPermission(String permission) {
        super.passPermission(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            requestNeedPermissions(Manifest.permission.READ_PHONE_STATE);
        }

        if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            requestNeedPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getLocation();
        }
    }

    private void showTime() {
    }

    private void showAllTime() {
    }

    /**
     * These callbacks drive startup: hasPermissionAndService calls bindData, missing location
     * service opens the system settings (handled on return in onActivityResult), and missing
     * permission requests it again.
     */
    private void getLocation() {
        GPSUtils gpsUtils = GPSUtils.getInstance(this);
        gpsUtils.getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void OnLocationResult(String lng, String lat) {
                PaymentActivity.this.lat = lat;
                PaymentActivity.this.lng = lng;
            }

            @Override
            public void hasPermissionAndService() {
                bindData();
            }

            @Override
            public void noLocationService() {
                // The dialog cannot be dismissed; its only button opens the location settings, and
                // returning from them runs getLocation again.
                AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                builder.setMessage("请开启定位服务");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, LOCATION_SERVICE_REQUEST);
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }

            @Override
            public void noPermission() {
                requestNeedPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }


    /**
     * 获取手机号
     */
    private void initPhoneNumber() {
        // Reads the line number only while READ_PHONE_STATE is held; otherwise simPhoneNum stays
        // "" and is still sent to the page in getPhoneInfo.
        try {
            if (!PermissionManager.getInstance().lacksPermissions(Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                simPhoneNum = tm.getLine1Number();
            }
        } catch (Exception e) {//信息敏感，捕获异常提高稳定
            e.printStackTrace();
        }
    }


    /**
     * Both screens report to the same listener; the detect screen also receives the face clarity
     * from EnvironmentManager, and startTime records when that capture began.
     */
    private void startScanFace() {
        if (isFaceVerfy) {
            startTime = System.currentTimeMillis();
            FaceDetectTransActivity.startMe(PaymentActivity.this, EnvironmentManager.getInstance().getFaceClarity(), faceParamJson, listener);
        } else {
            FaceLivenessBottomDialog.startMe(PaymentActivity.this, faceParamJson, listener);
        }
    }


    /**
     * The order string comes from "tn" in resultData. A missing key throws JSONException into the
     * catch in payCreateCallback, while an empty value fails the payment here.
     */
    private void startALIPay(JSONObject resultDataObject) throws JSONException {
        final String info = resultDataObject.getString("tn");
        if (!TextUtils.isEmpty(info)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 is a blocking call, so it runs on its own thread and hands its result
                    // map to mHandler for handling on the main thread.
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    Map<String, String> result = alipay.payV2(info, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            payFail("支付失败,订单信息缺失");
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * touch views and callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> retMap = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = retMap.get("resultStatus");
                    // Only resultStatus "9000" leads to a server order query; any other status
                    // closes as failed with the SDK's memo, or with "支付失败" when the memo is empty.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayManager.queryOrderInfo(PaymentActivity.this, resultCallback);
                    } else {
                        String message = retMap.get("memo");
                        payFail(TextUtils.isEmpty(message) ? "支付失败" : message);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * The outcome of the union pay screen arrives later in onActivityResult through the
     * "pay_result" extra.
     */
    private void startUnionPay(JSONObject resultDataObject) throws JSONException {
        String tn = resultDataObject.getString("tn");
        if (!TextUtils.isEmpty(tn)) {
            UPPayAssistEx.startPay(PaymentActivity.this, null, null, tn, "00");
        } else {
            payFail("支付失败,订单信息缺失");
        }
    }

    /**
     * Common exit for payment outcomes: the listener receives the result with the current payWay
     * attached, then the activity finishes even when no listener is set.
     */
    public void closePage(PayResult result) {
        if (onPayResultListener != null) {
            result.setPayWay(payWay);
            onPayResultListener.payResult(result);
        }

        finish();
    }

    /**
     * 刷脸支付和免密支付方法
     *
     * @param imageBase64
     */
    private void faceDetectPay(String imageBase64) {
        // Shows the paying spinner, then builds the request from the order's requestNo and
        // optional outMemberNo plus the Base64 face image, and wraps it through PayUtil before
        // posting it.
        showPaying();
        String requestNo = "";
        String outMemberNo = "";
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            requestNo = jsonObject.has("requestNo") ? jsonObject.getString("requestNo") : "";
            if (jsonObject.has("outMemberNo")) {
                outMemberNo = jsonObject.getString("outMemberNo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("parentMerchantNo", parentMerchantNo);
        params.put("requestNo", requestNo);
        params.put("faceImage", imageBase64);

        if (!TextUtils.isEmpty(outMemberNo)) {
            params.put("outMemberNo", outMemberNo);
        }
        if (!TextUtils.isEmpty(appId)) {
            params.put("appId", appId);
        }

        JSONObject jsonObject = PayUtil.createBizParams(params);
        final String msg = PayUtil.initParam(this, parentMerchantNo, jsonObject);

        // The network call runs off the main thread; the pair's first element is the success flag
        // and its second the response body, which notifyPayResult receives on failure.
        new Thread() {
            public void run() {
                Pair<Boolean, String> booleanStringPair = PayUtil.sendPostMessage("/sdkpay/searchFaceOrPay", msg, "UTF-8");
                disposeResult(booleanStringPair);
            }
        }.start();
    }


    /**
     * On success, plays the success animation and closes with SUCCESS after a second. On failure,
     * keeps the page open and passes the response to notifyPayResult for the H5 page.
     */
    private void disposeResult(final Pair<Boolean, String> result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closePaying();
                if (result.first) {
                    showSuccessAndCallBackFinish();
                } else {
                    notifyPayResult(result.second);
                }
            }
        });
    }


    /**
     * Spinner overlay shown while faceDetectPay waits; closePaying hides it again when the reply
     * arrives.
     */
    private void showPaying() {
        findViewById(R.id.face_paying_parent).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_paying_hint).setVisibility(View.VISIBLE);
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.ani_cir);
        ani.setInterpolator(new LinearInterpolator());
        findViewById(R.id.face_paying_circle).startAnimation(ani);
    }

    private void closePaying() {
        findViewById(R.id.face_paying_parent).setVisibility(View.GONE);
        findViewById(R.id.tv_paying_hint).setVisibility(View.GONE);
    }

    /**
     * 回调完成支付之后的结果
     *
     * @param resultStr
     */
    private void notifyPayResult(String resultStr) {
        // Before the page is ready, the server reply is merged with the captured image and kept in
        // faceSilentSuccData until getPhoneInfo calls this method with null to send it. Example: a
        // reply {"code":"1"} becomes {"code":"1","faceSilentImageData":"<image>"} and waits.
        if (faceDetectAndPay && !h5LoadSuccess) {
            if (resultStr != null) {
                try {
                    JSONObject resultJson = new JSONObject(resultStr);
                    if (faceSilentSuccData != null) {
                        resultJson.put("faceSilentImageData", faceSilentSuccData);
                    }
                    faceSilentSuccData = resultJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (faceDetectAndPay && h5LoadSuccess) {
            if (faceSilentSuccData != null) {
                if (resultStr != null) {
                    try {
                        JSONObject resultJson = new JSONObject(resultStr);
                        if (faceSilentSuccData != null) {
                            resultJson.put("faceSilentImageData", faceSilentSuccData);
                        }
                        faceSilentSuccData = resultJson.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Base64.DEFAULT wraps its output into lines, so carriage returns and newlines
                    // are removed to keep the value on one line inside the javascript: URL.
                    String result = Base64.encodeToString(faceSilentSuccData.getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\r|\n", "");
                    nativeCallH5("notifyPayResult", result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                faceSilentSuccData = null;
            }
        }
    }

    /**
     * Sends a buffered capture error only after the page has loaded; otherwise the error stays
     * buffered until getPhoneInfo calls this method again.
     */
    private void notifyFaceDetectFail() {
        if (faceDetectAndPay && h5LoadSuccess && faceSilentFailData != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeCallH5("showFaceFail", faceSilentFailData);
                    faceSilentFailData = null;
                }
            });
        }
    }

    /**
     * Plays the spinning and scaling success animations, then after 1000 ms hides them and closes
     * with a SUCCESS result.
     */
    private void showSuccessAndCallBackFinish() {
        showAllTime();
        findViewById(R.id.face_pay_succ_parent).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_pay_succ_hint).setVisibility(View.VISIBLE);
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.ani_cir);
        ani.setInterpolator(new AccelerateDecelerateInterpolator());
        findViewById(R.id.face_pay_succ_circle).startAnimation(ani);
        final View faceCenterView = findViewById(R.id.face_pay_succ_center);
        Animation scaleAni = AnimationUtils.loadAnimation(this, R.anim.ani_scale_s2b);
        scaleAni.setInterpolator(new AccelerateInterpolator());
        faceCenterView.startAnimation(scaleAni);

        faceCenterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.face_pay_succ_parent).setVisibility(View.GONE);
                findViewById(R.id.tv_pay_succ_hint).setVisibility(View.GONE);
                PayResult result = new PayResult();
                result.setStatus(ResultStatus.SUCCESS);
                result.setMessage("支付成功");
                closePage(result);
            }
        }, 1000);
    }

    /**
     * Methods exposed to page scripts as MTAppJsbridge. They are called on the WebView's
     * JavaScript thread, which is why any work on views or through nativeCallH5 is posted with
     * runOnUiThread.
     */
    class JsBridge {

        /**
         * Sends orientation, device data, order info and custom JSON back to the page through
         * setPhoneInfo, marks the page as loaded and flushes any buffered pay result or capture
         * error. An exception before setPhoneInfo is swallowed and leaves h5LoadSuccess false.
         */
        @JavascriptInterface
        public void getPhoneInfo() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notiConfigChange();
                    String ip = IpUtil.getIp(PaymentActivity.this);

                    String imei = DeviceIdUtil.getDeviceId(PaymentActivity.this);

                    try {
                        JSONObject o = new JSONObject();
                        o.put("versionId", "1.0.3");
                        o.put("ip", ip);// ip地址
                        o.put("imei", imei);// 设备号
                        o.put("parentMerchantNo", parentMerchantNo);//商户号

                        JSONObject params = new JSONObject(orderInfo);
                        // appId is added to this copy of the order only when it has an outMemberNo
                        // and no appId of its own; the orderInfo field is not changed.
                        if (!params.has("appId") && params.has("outMemberNo")) {
                            params.put("appId", appId);
                        }
                        o.put("orderInfo", params);//订单信息
                        o.put("simPhoneNum", simPhoneNum);
                        if (!TextUtils.isEmpty(CustomJsonManager.getInstance().getCustomJson())) {
                            o.put("customJson", new JSONObject(CustomJsonManager.getInstance().getCustomJson()));//定制化
                        }
                        String content = o.toString();
                        nativeCallH5("setPhoneInfo", o.toString());
                        h5LoadSuccess = true;
                        //回调静默支付结果
                        if (faceDetectAndPay) {
                            notifyPayResult(null);
                            notifyFaceDetectFail();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * mscale 0.50 //手机屏幕高宽系数比例,如果是0.50,设置高度为宽度的0.50,如果mscale=10,设置全屏高宽
         *
         * @param mscale
         */
        @JavascriptInterface
        public void changeWindowStyle(final String mscale) {
            // Empty or unchanged values are ignored, and mScale is updated on the bridge thread
            // before the resize is posted. The value 10 fills the screen; any other value sets the
            // width to 7/8 of the display and the height to width times the value, so a 1080 px
            // display with "0.5" gives 945 by 472.
            if (TextUtils.isEmpty(mscale)) {
                return;
            }
            if (mScale.equals(mscale)) {
                return;
            }
            mScale = mscale;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        float scale = Float.parseFloat(mscale);
                        WindowManager.LayoutParams params = PaymentActivity.this.getWindow().getAttributes();
                        if (scale == 10) {
                            params.width = getResources().getDisplayMetrics().widthPixels;
                            params.height = getResources().getDisplayMetrics().heightPixels;
                        } else {
                            params.width = getResources().getDisplayMetrics().widthPixels * 7 / 8;
                            params.height = (int) (params.width * scale);
                        }
                        PaymentActivity.this.getWindow().setAttributes(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }


        /**
         * Reports the raw string to onFacePayResultListener first, then maps it. Code "0" means
         * success, or PENDDING when orderStatus is NEED_AUTH; any other code fails with the server
         * message. An empty string, or a missing code or message, closes as "支付失败".
         */
        @JavascriptInterface
        public void closePage(final String result) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onFacePayResultListener != null) {
                        onFacePayResultListener.facePayResult(result);
                    }

                    if (TextUtils.isEmpty(result)) {
                        payFail("支付失败");
                    } else {
                        try {
                            JSONObject jb = new JSONObject(result);
                            String status = jb.getString("code");
                            PayResult payResult = new PayResult();
                            if ("0".equals(status)) {
                                if (jb.has("orderStatus") && "NEED_AUTH".equalsIgnoreCase(jb.getString("orderStatus"))) {
                                    payResult.setStatus(ResultStatus.PENDDING);
                                    payResult.setMessage("支付请求已提交，具体扣款结果请以银行短信通知为准");
                                } else {
                                    payResult.setStatus(ResultStatus.SUCCESS);
                                    payResult.setMessage("支付成功");
                                }
                            } else {
                                payResult.setStatus(ResultStatus.FAIL);
                                String message = jb.getString("message");
                                payResult.setMessage(TextUtils.isEmpty(message) ? "支付失败" : message);
                            }
                            PaymentActivity.this.closePage(payResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            payFail("支付失败");
                        }
                    }
                }

            });
        }


        /**
         * Plain capture: faceDetectAndPay is cleared so that the image goes back to the page
         * through setFaceImageData instead of to the server, and faceParamJson is reset to "".
         */
        @JavascriptInterface
        public void getFaceImageData() {
            faceDetectAndPay = false;
            faceParamJson = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });
        }

        /**
         * Same as the form without arguments, but passes the page's parameters to the capture
         * screen.
         */
        @JavascriptInterface
        public void getFaceImageData(String paramJson) {
            faceDetectAndPay = false;
            faceParamJson = paramJson;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });
        }

        /**
         * Pay mode: the captured image goes to the server through faceDetectPay, and the outcome
         * comes back through notifyPayResult. choosePayWay also calls this directly on the main
         * thread.
         */
        @JavascriptInterface
        public void getFaceImageDataAndPay(String paramJson) {
            faceDetectAndPay = true;
            faceParamJson = paramJson;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });
        }

        /**
         * Liveness capture through the bottom dialog; faceDetectAndPay is left as it is, and the
         * listener returns every image plus the actions to the page.
         */
        @JavascriptInterface
        public void getFaceLiveImageData() {
            faceParamJson = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = false;
                    startScanFace();
                }
            });
        }

        /**
         * Same liveness capture, but with the page's parameters.
         */
        @JavascriptInterface
        public void getFaceLiveImageData(String paramJson) {
            faceParamJson = paramJson;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = false;
                    startScanFace();
                }
            });
        }

        /**
         * getLaunchIntentForPackage returns null for a package without a launcher entry;
         * startActivity then throws, and a toast reports the failure.
         */
        @JavascriptInterface
        public void openApp(final String packageName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PaymentActivity.this, "打开失败", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        /**
         * The parameter shadows the orderInfo field, and only its payWay is read. An empty string,
         * a missing key or a name that PayWay.valueOf rejects shows a toast and finishes without a
         * result.
         */
        @JavascriptInterface
        public void choosePayWay(final String orderInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(orderInfo)) {
                        Toast.makeText(PaymentActivity.this, "调用支付方式参数异常", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    try {
                        JSONObject orderInfoJson = new JSONObject(orderInfo);
                        String payWayStr = orderInfoJson.getString("payWay");
                        if (TextUtils.isEmpty(payWayStr)) {
                            Toast.makeText(PaymentActivity.this, "调用支付方式参数异常", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        PaymentActivity.this.payWay = PayWay.valueOf(payWayStr);
                        // The comparison ignores case, but valueOf above has already required an
                        // exact constant name.
                        if (PayWay.FACEPAY_SDK_YP.toString().equalsIgnoreCase(payWayStr)) {
                            getFaceImageDataAndPay("");
                        } else if (PayWay.WECHATPAY_MP_YP.toString().equalsIgnoreCase(payWayStr)) {
                            startWxMiniPay();
                        } else {
                            PayManager.openPay(PaymentActivity.this, payWayStr, getRequestNo(), parentMerchantNo, payCreateCallback);
                        }
                    } catch (Exception e) {
                        Toast.makeText(PaymentActivity.this, "调用支付方式参数异常", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void h2nInterfaceBack(String callback) {
            if (TextUtils.isEmpty(callback)) {
                return;
            }

        }

        /**
         * Hands any URL to an ACTION_VIEW intent; if nothing can open it, the exception is logged
         * and nothing else happens.
         */
        @JavascriptInterface
        public void startWithBrowser(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }


        /**
         * 主动去查询app列表并回调给html页面
         *
         * @param packageNames
         */
        @JavascriptInterface
        public void getAppList(String packageNames) {
            // Input is a JSON array of objects with a "package" key; installed packages get
            // "install":"1", and missing ones get no key. Lookups run on the bridge thread, and
            // only the setAppList reply is posted to the UI thread. An entry without "package"
            // aborts the whole call with no reply.
            try {
                JSONArray jsonArray = new JSONArray(packageNames);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String packageName = jsonObject.getString("package");
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            jsonObject.put("install", "1");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeCallH5("setAppList", jsonArray.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Expects {"data":{"data":{...}}}; the innermost object is signed together with terminal
         * data built from the last known location, then replaced by a Base64 envelope holding
         * parentMerchantNo, param, terminal and sign. The whole object returns through
         * n2hEncryptCallback; without an outer "data" key, the replacement throws and no callback
         * is sent.
         */
        @JavascriptInterface
        public void h2nEncrypt(String params) {
            //签名加密
            try {
                JSONObject jsonObject = new JSONObject(params);
                String data = "";
                if (jsonObject.has("data")) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    if (dataJson.has("data")) {
                        data = dataJson.getJSONObject("data").toString();//参数
                    }
                }
                String terminal = BizUtil.getTerminalData(PaymentActivity.this, lng, lat);

                String md5Data = BizUtil.get2Md5Data(data);
                String md5Terminal = BizUtil.get2Md5Data(terminal);
                String sign = BizUtil.md5(PaymentActivity.this, md5Data, md5Terminal, parentMerchantNo);

                JSONObject encryptJsonObj = new JSONObject();
                encryptJsonObj.put("parentMerchantNo", parentMerchantNo);//商户
                encryptJsonObj.put("param", data);
                encryptJsonObj.put("terminal", terminal);
                encryptJsonObj.put("sign", sign);



                // Line breaks from Base64.DEFAULT are stripped here as well, since the value
                // travels to the page inside a javascript: URL.
                String result = Base64.encodeToString(encryptJsonObj.toString().getBytes("UTF-8"), Base64.DEFAULT).replaceAll("\r|\n", "");
                jsonObject.getJSONObject("data").put("data", result);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeCallH5("n2hEncryptCallback", jsonObject.toString());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Hands the merchant, request number and mini-program ids to MTPayActivity; onActivityResult
     * then fetches the outcome from the server.
     */
    private void startWxMiniPay() {

        Intent intent = new Intent(this, MTPayActivity.class);
        intent.putExtra("parentMerchantNo", parentMerchantNo);
        intent.putExtra("requestNo", getRequestNo());
        intent.putExtra("wxOriginalId", wxOriginalId);
        intent.putExtra("wxAppId", wxAppId);
        startActivityForResult(intent, WX_PAY_REQUEST);
    }

    /**
     * Here orderInfo is the resultData string from order creation, not the field; an empty string
     * fails the payment without launching anything.
     */
    private void startWxPay(String orderInfo) {
        if (!TextUtils.isEmpty(orderInfo)) {
            Intent intent = new Intent(this, MTPayActivity.class);
            intent.putExtra("wxAppId", wxAppId);
            intent.putExtra("orderInfo", orderInfo);
            startActivityForResult(intent, WX_PAY_REQUEST);
        } else {
            payFail("支付失败,订单信息缺失");
        }
    }


    /**
     * Failures go through closePage with FAIL and the given message, which is "" for an
     * unrecognised union pay result.
     */
    private void payFail(String message) {
        PayResult status = new PayResult();
        status.setStatus(ResultStatus.FAIL);
        status.setMessage(message);
        closePage(status);
    }


    /**
     * Receives the outcomes of PayManager.openPay; each path posts to the UI thread and hides the
     * loading dialog before going on.
     */
    private PayManager.PayCreateCallback payCreateCallback = new PayManager.PayCreateCallback() {
        @Override
        public void createOrderFailed(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    payFail(TextUtils.isEmpty(message) ? "下单失败" : message);
                }
            });
        }

        @Override
        public void createOrderSuccess(final String orderResult) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (TextUtils.isEmpty(orderResult)) {
                        payFail("订单信息返回异常");
                    } else {
                        try {
                            // resultData is a JSON string nested inside the reply. Union pay and
                            // Alipay read "tn" from it, while the WECHATPAY_SDK_WX path passes the
                            // whole string on.
                            JSONObject sdkResult = new JSONObject(orderResult);
                            if (sdkResult.has("resultData")) {
                                String resultData = sdkResult.getString("resultData");
                                JSONObject resultDataObject = new JSONObject(resultData);
                                if (payWay.equals(PayWay.UNIONPAY_SDK_YP)) {
                                    startUnionPay(resultDataObject);
                                } else if (payWay.equals(PayWay.ALIPAY_SDK_ZFB)) {
                                    startALIPay(resultDataObject);
                                } else if (payWay.equals(PayWay.WECHATPAY_SDK_WX)) {
                                    startWxPay(resultData);
                                }
                            } else {
                                payFail("支付失败,订单信息缺失");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            payFail("支付失败,订单信息解析异常");
                        }
                    }
                }

            });
        }

        @Override
        public void showLoading() {
            showLoadingDialog(false);
        }

    };


    /**
     * Handles order-status replies from PayManager.queryOrderInfo; a pending reply queries again
     * after one second, repeating until a final result or an error arrives.
     */
    private PayManager.PayResultCallback resultCallback = new PayManager.PayResultCallback() {
        @Override
        public void payOrderError(final String errorMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    String errormessage = "支付失败";
                    if (!TextUtils.isEmpty(errorMsg)) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            if (jsonObject.has("message")) {
                                errormessage = jsonObject.getString("message");
                            }
                            if (jsonObject.has("code")) {
                                // Error code WT18004 is shown as "用户未支付"; an error string that is
                                // not JSON keeps the default message.
                                if ("WT18004".equalsIgnoreCase(jsonObject.getString("code"))) {
                                    errormessage = "用户未支付";
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    payFail(errormessage);
                }
            });
        }

        @Override
        public void payOrderPending() {
            //这一步不需要做弹框提醒
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The Handler is created on the main thread, so the one-second delay and the
                    // next query start from there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayManager.queryOrderInfo(PaymentActivity.this, resultCallback);
                        }
                    }, 1000);
                }
            });
        }

        @Override
        public void payOrderResult(final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    try {
                        PayResult status = new PayResult();
                        JSONObject jsonObject = new JSONObject(result);
                        // SUCCESS succeeds, FAIL and TH_ORDER_FAIL fail, and NEED_AUTH and
                        // TH_ORDER_SUCCESS are pending, each with its own message. Any other
                        // status still closes the page with a result whose status this code does
                        // not set; a missing orderStatus closes as "支付结果解析失败".
                        String orderStatus = jsonObject.getString("orderStatus");
                        if ("SUCCESS".equalsIgnoreCase(orderStatus)) {
                            status.setStatus(ResultStatus.SUCCESS);
                            status.setMessage("支付成功");
                        } else if ("FAIL".equalsIgnoreCase(orderStatus) || "TH_ORDER_FAIL".equalsIgnoreCase(orderStatus)) {
                            status.setStatus(ResultStatus.FAIL);
                            status.setMessage("支付失败");
                        } else if ("NEED_AUTH".equalsIgnoreCase(orderStatus)) {
                            status.setStatus(ResultStatus.PENDDING);
                            status.setMessage("支付请求已提交，具体扣款结果请以银行短信通知为准");
                        } else if ("TH_ORDER_SUCCESS".equalsIgnoreCase(orderStatus)) {
                            status.setStatus(ResultStatus.PENDDING);
                            status.setMessage("支付订单已提交,具体扣款结果以银行通知为准");
                        }
                        closePage(status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        payFail("支付结果解析失败");
                    }
                }

            });
        }

        @Override
        public void showLoading() {
            showLoadingDialog(false);
        }
    };


    /**
     * native调用H5的函数
     *
     * @param methodName
     * @param params
     */
    private void nativeCallH5(String methodName, String params) {
        // Must run on the UI thread because it calls WebView.loadUrl. Example: ("onWindowChange",
        // "90") loads javascript:onWindowChange('90'), and empty params call the function with no
        // arguments.
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        if (mWebView == null) {
            return;
        }
        String format = "";
        if (TextUtils.isEmpty(params)) {
            format = "javascript:" + methodName + "()";
        } else {
            // escape so the value stays a single JS string literal
            String escaped = params.replace("\\", "\\\\").replace("'", "\\'");
            format = "javascript:" + methodName + "('" + escaped + "')";
        }
        mWebView.loadUrl(format);
    }
}

/*
 * Hosts the face-payment web page in a dialog-sized WebView and links it to native permission,
 * location, face-scan and signing code. onCreate sizes the window and requests the camera
 * permission. Passing that requests fine location, and passing that runs getLocation; bindData
 * picks the page URL and loads it only once GPSUtils reports both permission and service. The page
 * calls the JsBridge methods registered as MTAppJsbridge, and every native reply goes back through
 * nativeCallH5 as a javascript: URL naming a page function. isFaceVerfy and faceParamJson carry
 * scan settings from the bridge to startScanFace and the scan listener.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.peltero.auth.BizUtil;
import com.peltero.auth.DeviceIdUtil;
import com.peltero.auth.GPSUtils;
import com.peltero.auth.IpUtil;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.listener.OnFacePayResultListener;
import com.peltero.facepaysdk.manager.CustomJsonManager;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.widget.LollipopFixedWebView;
import com.peltero.facepaysdk.widget.TipDialog;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.ui.FaceDetectDialog;
import com.peltero.libfaceapi.ui.FaceLivenessDialog;
import com.peltero.libfaceapi.ui.FaceScanResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFacePayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page address set by initLoadUrl from the environment mode; it is null until bindData runs,
     * and both the reload button and the URL-override check read it.
     */
    private String FACE_PAY_URL;

    private static final String ORDER_INFO = "order_info";
    private static final String PARENT_MERCHANT_NO = "parent_merchant_no";
    private TextView mTvReload;

    private LollipopFixedWebView mWebView;
    private LinearLayout mLayoutError;
    private String orderInfo;
    private String parentMerchantNo;
    /**
     * Set by the bridge before each scan: true opens FaceDetectDialog and makes faceResult send
     * only the best image, while false opens FaceLivenessDialog and forwards every result entry
     * plus the action list.
     */
    private boolean isFaceVerfy = true; //true 为身份验证，false 为活体检测
    /**
     * Last ratio applied by changeWindowStyle; it starts at "1" because setWindowStyle already
     * makes the window square, so a request for "1" is skipped.
     */
    private String mScale = "1";
    /**
     * Request code that lets onActivityResult recognise the return from the location settings
     * screen and run getLocation again.
     */
    private final int LOCATION_SERVICE_REQUEST = 876;

    /**
     * Static so startMe can hand it over before the activity exists; each startMe call replaces or
     * clears it, so the latest launch decides who hears closePage.
     */
    private static OnFacePayResultListener onFacePayResultListener;
    /**
     * Receives scan outcomes from both scan dialogs and forwards them to the page as JSON.
     */
    private FaceScanResultListener listener = new FaceScanResultListener() {
        @Override
        public void faceResult(HashMap<String, String> resultInfo, String actions) {
            //人脸扫描成功
            JSONObject jsonObject = new JSONObject();
            // Identity mode sends only the entry under bestImage0, renamed faceImageFirst, as a
            // single-field object.
            if (isFaceVerfy) {
                String faceImage = resultInfo.get("bestImage0");
                try {
                    jsonObject.put("faceImageFirst", faceImage);
                    String result = "faceImageFirst len is " + faceImage.length();
                    nativeCallH5("setFaceImageData", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Liveness mode copies every result entry under its own key and adds the actions
                // string, all in one setFaceImageData call.
                try {
                    for (String key : resultInfo.keySet()) {
                        jsonObject.put(key, resultInfo.get(key));
                    }
                    jsonObject.put("actions", actions);
                    nativeCallH5("setFaceImageData", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void faceScanFailed(String errMsg, FaceMotion faceMotion) {
            // An empty message closes the activity without telling the page; any other message is
            // reported through showFaceFail.
            if (TextUtils.isEmpty(errMsg)) {
                finish();
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    String errAction = "";
                    // Turns the failed motion into the action name the page expects; a motion not
                    // listed here leaves errAction empty.
                    if (FaceMotion.BLINK == faceMotion) {
                        errAction = "BLINK";
                    } else if (FaceMotion.MOUTH == faceMotion) {
                        errAction = "OPEN_MOUTH";
                    } else if (FaceMotion.HEADNOD == faceMotion) {
                        errAction = "NOD_HEAD";
                    } else if (FaceMotion.HEADYAW == faceMotion) {
                        errAction = "SHAKE_HEAD";
                    } else if (FaceMotion.LIVE_CHECK == faceMotion) {
                        errAction = "CHECK";
                    }

                    jsonObject.put("errMsg", errMsg);
                    jsonObject.put("errAction", errAction);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent even when building the JSON threw, in which case the page gets only the
                // fields put before the exception.
                nativeCallH5("showFaceFail", jsonObject.toString());
            }
        }
    };
    private String lat;
    private String lng;

    /**
     * Asks GPSUtils for coordinates and reacts to its callbacks; the page is loaded only from
     * hasPermissionAndService, so the flow waits here until both permission and location service
     * are available.
     */
    private void getLocation() {
        GPSUtils.getInstance(this).getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void OnLocationResult(String longitude, String latitude) {
                // Kept for h2nEncrypt, which puts them into the terminal data; until this callback
                // fires both fields are null.
                lat = latitude;
                lng = longitude;
                String content = "lat " + lat + " lng " + lng;
            }

            @Override
            public void hasPermissionAndService() {
                bindData();
            }

            @Override
            public void noLocationService() {
                // Non-cancelable dialog whose only button opens the system location settings; the
                // return lands in onActivityResult, which calls getLocation again.
                AlertDialog.Builder builder = new AlertDialog.Builder(WebFacePayActivity.this);
                builder.setMessage("请开启定位服务");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, LOCATION_SERVICE_REQUEST);
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }

            @Override
            public void noPermission() {
                // Asks for the permission again; the outcome comes back through passPermission or
                // failPermission.
                requestNeedPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }

    /**
     * Set to an empty string when the page starts a scan without arguments.
     */
    private String faceParamJson = ""; //人脸扫描参数

    /**
     * Launches without a result listener and clears any listener left by an earlier launch; the
     * order info passes through compatRequestNo before it is stored as an extra.
     */
    public static void startMe(Context context, String orderInfo,
                               String parentMerchantNo) {
        onFacePayResultListener = null;
        Intent intent = new Intent(context, WebFacePayActivity.class);
        intent.putExtra(ORDER_INFO, compatRequestNo(orderInfo));
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);

        context.startActivity(intent);

    }

    /**
     * Same as the three-argument launcher, but installs the listener that closePage will call.
     */
    public static void startMe(Context context, String orderInfo,
                               String parentMerchantNo, OnFacePayResultListener listener) {
        onFacePayResultListener = listener;
        Intent intent = new Intent(context, WebFacePayActivity.class);
        intent.putExtra(ORDER_INFO, compatRequestNo(orderInfo));
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);

        context.startActivity(intent);

    }

    /**
     * Reads the launch extras and then loads the page; it is reached from hasPermissionAndService,
     * after both permissions and the location service are in place.
     */
    public void bindData() {
        orderInfo = getIntent().getStringExtra(ORDER_INFO);
        parentMerchantNo = getIntent().getStringExtra(PARENT_MERCHANT_NO);
        initLoadUrl();
        String result = "facepay url is " + FACE_PAY_URL;
        mWebView.loadUrl(FACE_PAY_URL);
    }

    public void bindListener() {
        mTvReload.setOnClickListener(this);
    }

    /**
     * Denying either the camera or the fine-location permission ends the activity, so the page
     * never loads without both.
     */
    @Override
    public void failPermission(String permission) {
        super.failPermission(permission);
        if (permission.equals(Manifest.permission.CAMERA)) {
            finish();
        }

        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            finish();
        }
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout and sets up
     * the WebView before any page loads.
     */
    public void initView() {
        mWebView = (LollipopFixedWebView) findViewById(R.id.webview);
        mLayoutError = (LinearLayout) findViewById(R.id.layout_error_page);
        mTvReload = (TextView) findViewById(R.id.tv_reload);
        initWebViewSetting();
        bindListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LOCATION_SERVICE_REQUEST == requestCode) {
            getLocation();
        }
    }

    @Override
    public void onBackPressed() {
        // Walks the WebView history first and leaves the activity only once the page cannot go
        // back.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the error overlay and retries the same page URL.
        if (v.getId() == R.id.tv_reload) {
            mLayoutError.setVisibility(View.GONE);
            mWebView.loadUrl(FACE_PAY_URL);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faced_verfy_web);
        setWindowStyle();
        initView();
        // Starts the permission chain; from here on, passPermission and failPermission drive what
        // happens next.
        requestNeedPermissions(Manifest.permission.CAMERA);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void passPermission(String permission) {
        super.passPermission(permission);
        String tmp = "passPermission " + permission;
        // Camera approval triggers the location request and location approval starts getLocation,
        // so the two permissions are asked for one after the other.
        if (permission.equals(Manifest.permission.CAMERA)) {
            requestNeedPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getLocation();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on, because the page drives the whole flow through the bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);//数据库
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//android中对于加载的资源http与https混合的问题，默认是不支持加载http资源的
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        // Fixes text zoom at 100 percent, so the system font size does not change the page layout.
        webSettings.setTextZoom(100);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Exposes JsBridge to page script as MTAppJsbridge; only methods annotated
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new JsBridge(), "MTAppJsbridge");
    }

    /**
     * Methods called by page script; WebView runs them on a background thread, so any work that
     * touches views or the WebView is posted with runOnUiThread.
     */
    class JsBridge {

        @JavascriptInterface
        public void getAppList(final String jsonParam) {
            try {
                final JSONArray jsonArray = new JSONArray(jsonParam);
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String packageName = obj.getString("package");
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(
                                packageName, 0);
                        if (packageInfo != null) {
                            obj.put("install", "1");
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                String jsonString = "输出 " + jsonArray.toString();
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

        @JavascriptInterface
        public void closePage(final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onFacePayResultListener != null) {
                        onFacePayResultListener.facePayResult(params);
                    }
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void changeWindowStyle(final String param) {
            if (TextUtils.isEmpty(param)) {
                return;
            }

            if (mScale.equals(param)) {
                return;
            }

            mScale = param;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        float scale = Float.parseFloat(param);
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        if (scale == 10) {
                            params.width = getResources().getDisplayMetrics().widthPixels;
                            params.height = getResources().getDisplayMetrics().heightPixels;
                        } else {
                            params.width = getResources().getDisplayMetrics().widthPixels * 7 / 8;
                            params.height = (int) (params.width * scale);
                        }
                        getWindow().setAttributes(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 使用传入的参数开始身份验证扫脸
         */
        @JavascriptInterface
        public void getFaceImageData(final String param) {
            // Stored on the bridge thread and read by startScanFace on the UI thread after the
            // post.
            faceParamJson = param;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });
        }

        @JavascriptInterface
        public void getFaceImageData() {
            // Called without arguments, the scan runs with empty parameters.
            faceParamJson = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });
        }

        @JavascriptInterface
        public void getFaceLiveImageData(final String param) {
            // Liveness variant: it handles parameters the same way, but setting isFaceVerfy to
            // false selects FaceLivenessDialog.
            faceParamJson = param;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = false;
                    startScanFace();
                }
            });
        }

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

        @JavascriptInterface
        public void getPhoneInfo() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String ip = IpUtil.getIp(WebFacePayActivity.this);
                    String deviceId = DeviceIdUtil.getDeviceId(WebFacePayActivity.this);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("versionId", "1.0.3");
                        jsonObject.put("ip", ip);
                        jsonObject.put("imei", deviceId);
                        jsonObject.put("parentMerchantNo", parentMerchantNo);
                        jsonObject.put("orderInfo", new JSONObject(orderInfo));
                        if (!TextUtils.isEmpty(CustomJsonManager.getInstance().getCustomJson())) {
                            jsonObject.put("customJson", new JSONObject(CustomJsonManager.getInstance().getCustomJson()));
                        }

                        String content = jsonObject.toString();
                        nativeCallH5("setPhoneInfo", jsonObject.toString());
                    } catch (Exception e) {

                    }
                }
            });
        }

        @JavascriptInterface
        public void h2nInterfaceBack(final String param) {
            TextUtils.isEmpty(param);
        }

        /**
         * 启动浏览器打开链接
         *
         * @param url
         */
        @JavascriptInterface
        public void startWithBrowser(final String url) {
            // Hands the URL to whichever app handles ACTION_VIEW; failures such as having no
            // handler are only logged.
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
         * 根据APP包名启动APP
         *
         * @param packageName
         */
        @JavascriptInterface
        public void openApp(final String packageName) {
            // A package with no launch entry, or a start that fails, ends in the catch and shows a
            // toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(WebFacePayActivity.this, "打开失败", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        @JavascriptInterface
        public void h2nEncrypt(final String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String jsonBody = "";
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("data")) {
                        jsonBody = data.getJSONObject("data").toString();
                    }
                }
                // The terminal data includes the coordinates saved by getLocation. The body and
                // terminal data are each passed through get2Md5Data and combined with the merchant
                // number in BizUtil.md5 to form sign.
                String terminalData = BizUtil.getTerminalData(WebFacePayActivity.this, lng, lat);
                String md5Param = BizUtil.get2Md5Data(jsonBody);
                String md5Terminal = BizUtil.get2Md5Data(terminalData);
                String sign = BizUtil.md5(WebFacePayActivity.this, md5Param,
                        md5Terminal, parentMerchantNo);
                JSONObject result = new JSONObject();
                result.put("parentMerchantNo", parentMerchantNo);
                result.put("param", jsonBody);
                result.put("terminal", terminalData);
                result.put("sign", sign);
                String data = result.toString();
                // The payload holds the merchant number, body, terminal data and sign; it is
                // encoded as UTF-8 Base64 with line breaks removed, so it fits in one JavaScript
                // string literal.
                byte[] dataByte = data.getBytes("UTF-8");
                String encrtpted = Base64.encodeToString(dataByte, Base64.DEFAULT).replaceAll("\r|\n", "");
                // Replaces the inner object with the encoded string and returns the whole input
                // object to n2hEncryptCallback; if the outer data field is missing this throws and
                // no reply is sent.
                jsonObject.getJSONObject("data").put("data", encrtpted);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String startUrl = "javascript:n2hEncryptCallback('" + jsonObject.toString() + "')";
                        nativeCallH5("n2hEncryptCallback", jsonObject.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示扫脸对话框
     *
     * @param tips
     */
    private void showScanFaceTipDialog(String tips) {
        // Empty tips close the activity; otherwise cancel closes it, and confirm dismisses the
        // dialog and retries the scan with the current settings.
        if (TextUtils.isEmpty(tips)) {
            finish();
        } else {
            final TipDialog dialog = new TipDialog(this);
            dialog.hideTitleText();
            dialog.setMessage(tips);
            dialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startScanFace();
                }
            });

            dialog.show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The inherited openOtherHostOutside decides each navigation against the page URL;
            // returning true stops the WebView from loading it itself.
            return openOtherHostOutside(url, FACE_PAY_URL);
        }

        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed main page shows the error overlay; failed images or scripts inside the
            // page are ignored.
            if (request.isForMainFrame()) {
                mLayoutError.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // Returning true tells the WebView this callback will be answered; the multi-URI
            // callback goes in the second argument slot.
            takePhotoOrSelectPicture(null, filePathCallback);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        /**
         * Not an override; it passes the single-URI callback in the first slot, the counterpart of
         * onShowFileChooser.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            takePhotoOrSelectPicture(valueCallback, null);
        }
    }

    private void initLoadUrl() {
        try {
            // Maps EnvironmentManager's current mode to a page: modes 1 and 2 select their own
            // plain-HTTP pages, while mode 0, any other value and any exception fall back to the
            // HTTPS page marked as production.
            int mode = EnvironmentManager.getInstance().getCurrentEnvironment();
            if (mode == 0) {
                FACE_PAY_URL = "https://static.paysdk.example/facepay2/H5FacePay/v1/pay/face_pay.html";
            } else if (mode == 1) {
                FACE_PAY_URL = "http://static.paysdk.example/app-custom/facepay2/inner_facepay/H5FacePay/v1/pay/face_pay.html";
            } else if (mode == 2) {
                FACE_PAY_URL = "http://static.paysdk.example/app-custom/facepay2/qa_facepay/H5FacePay/v1/pay/face_pay.html";
            } else {
                FACE_PAY_URL = "https://static.paysdk.example/facepay2/H5FacePay/v1/pay/face_pay.html"; //正式
            }

        } catch (Exception e) {
            FACE_PAY_URL = "https://static.paysdk.example/facepay2/H5FacePay/v1/pay/face_pay.html"; //正式
        }
    }

    /**
     * Calls a page function by loading a javascript: URL, e.g. method setAppList with params it's
     * becomes javascript:setAppList('it\'s'). An empty method or a missing WebView does nothing,
     * and empty params call the function with no argument.
     */
    private void nativeCallH5(String method, String params) {
        if (TextUtils.isEmpty(method) || mWebView == null) {
            return;
        }

        String url;
        if (TextUtils.isEmpty(params)) {
            url = "javascript:" + method + "()";
        } else {
            // 转义反斜杠和单引号，避免参数破坏 JS 字符串
            String escaped = params.replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped; in the other order, the backslash
            // added before each quote would be doubled as well and the quote would end the string.
            url = "javascript:" + method + "('" + escaped + "')";
        }

        // loadUrl must run on the UI thread, which is why the bridge methods post their replies
        // with runOnUiThread.
        mWebView.loadUrl(url);
    }

    private void setWindowStyle() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Starts as a square seven eighths of the screen width on each side, e.g. 945 by 945 on a
        // 1080-pixel screen, and a touch outside the window does not finish the activity.
        params.width = getResources().getDisplayMetrics().widthPixels * 7 / 8;
        params.height = params.width;
        getWindow().setAttributes(params);
        setFinishOnTouchOutside(false);
    }

    /**
     * 扫脸分类
     */
    private void startScanFace() {
        // isFaceVerfy picks the dialog; both dialogs report to the same listener, which reads the
        // same flag to shape the result.
        if (isFaceVerfy) {
            FaceDetectDialog.startMe(this, faceParamJson, listener);
        } else {
            FaceLivenessDialog.startMe(this, faceParamJson, listener);
        }
    }
}

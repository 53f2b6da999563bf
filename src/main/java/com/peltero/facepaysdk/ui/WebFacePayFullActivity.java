/*
 * Hosts an H5 face-payment page in a WebView and connects it to native face scanning, device data
 * and request signing. onCreate reads the order JSON, sets up the WebView and asks for camera
 * permission. passPermission then chains camera, phone state and fine location, and only once
 * location is usable does bindData load the page, possibly starting a silent face scan first. The
 * page calls the JsBridge methods on its "MTAppJsbridge" object, and native code answers through
 * nativeCallH5. isFaceVerfy, firstSilentFaceing, h5HasCallSilentFace and the two buffered result
 * strings are shared between the bridge, startScanFace and the scan listener, so a scan that ends
 * before the page asks for it is held and handed over later.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
import com.peltero.facepaysdk.manager.AndroidBug5497Workaround;
import com.peltero.facepaysdk.manager.CustomJsonManager;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.manager.PermissionManager;
import com.peltero.facepaysdk.widget.LollipopFixedWebView;
import com.peltero.facepaysdk.widget.TipDialog;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;
import com.peltero.libfaceapi.ui.FaceLivenessDialog;
import com.peltero.libfaceapi.ui.FaceScanResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页版刷脸页面
 */
public class WebFacePayFullActivity extends BaseActivity implements View.OnClickListener {

	private static final String LOAD_URL = "load_url";
	/**
	 * Static, so each startMe call overwrites it for the next launch; closePage reports the page's
	 * final result to it when set.
	 */
	protected static OnFacePayResultListener onFacePayResultListener;
	protected static final String ORDER_INFO = "order_info";
	protected static final String PARENT_MERCHANT_NO = "parent_merchant_no";
	
	private LollipopFixedWebView mWebView;

	private TextView mTvReload;
	private LinearLayout mLayoutError;
	
	/**
	 * True selects the silent full-screen scan (FaceDetectTransActivity) with buffered delivery;
	 * false selects FaceLivenessDialog. The bridge sets it before every scan, and the listener
	 * reads it to route results.
	 */
	private boolean isFaceVerfy = true;

	/**
	 * Last scale applied by changeWindowStyle; starting at "1" means a first request for "1"
	 * changes nothing.
	 */
	private String mScale = "1";
	/**
	 * Request code for the location settings screen, matched in onActivityResult to retry
	 * getLocation.
	 */
	private final int LOCATION_SERVICE_REQUEST = 876;
	/**
	 * Filled by the GPS callback and passed to BizUtil.getTerminalData in h2nEncrypt; null until a
	 * location result arrives.
	 */
	private String lat;
	private String lng;
	/**
	 * Set by initLoadUrl; reused by the reload button and by shouldOverrideUrlLoading.
	 */
	private String FACE_PAY_URL;

	/**
	 * Parameter JSON handed to both scan screens; the no-argument bridge calls reset it to "".
	 */
	private String faceParamJson = "";
	private String orderInfo;
	private String parentMerchantNo;
	
	/**
	 * The order JSON's "type" field: empty means face pay (early silent scan), "manager" selects
	 * the account page.
	 */
	private String bizType = "";
	private long startTime;
	private boolean firstSilentFaceing = false; //是否正在独立刷脸中
	private boolean h5HasCallSilentFace = false; //H5调用过独立刷脸
	
	/**
	 * Hold the JSON of an early silent scan's outcome until the page asks; startScanFace sends one
	 * of them once and clears it.
	 */
	private String firstSilentSuccData = null;
	private String firstSilentFailData = null;
	
	/**
	 * One listener serves both scan modes; isFaceVerfy at callback time decides whether results
	 * are buffered or sent straight to the page.
	 */
	private FaceScanResultListener listener = new FaceScanResultListener() {
		@Override
		public void faceResult(HashMap<String, String> paramMap, String pwd) {
			JSONObject jsonObject = new JSONObject();
			// 独立刷脸
			if (isFaceVerfy) {
				resetBright();
				firstSilentFaceing = false;
				// Silent mode forwards only the first best image, under the key faceImageFirst.
				String bestImage = paramMap.get("bestImage0");
				try {
					jsonObject.put("faceImageFirst", bestImage);
					// If the page has already asked, deliver now; otherwise keep the JSON for
					// startScanFace to send when the page asks.
					if(h5HasCallSilentFace) {
						nativeCallH5("setFaceImageData", jsonObject.toString());
						showTime();
					} else {
						firstSilentSuccData = jsonObject.toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else { // FaceParam
				try {
					// Liveness mode copies every entry of the result map and adds the action
					// string under "actions".
					for (String key : paramMap.keySet()) {
						jsonObject.put(key, paramMap.get(key));
					}
					jsonObject.put("actions", pwd);
					nativeCallH5("setFaceImageData", jsonObject.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public void faceScanFailed(String paramMsg, FaceMotion actionCode) {
			resetBright();
			// An empty message closes the activity without telling the page anything.
			if(TextUtils.isEmpty(paramMsg)) {
				finish();
			} else {
				JSONObject data = new JSONObject();
				try {
					// Maps the failed motion to the name the page expects; any other motion value
					// leaves errAction as "".
					String sActionCode = "";
					if(FaceMotion.BLINK == actionCode) {
						sActionCode = "BLINK";
					} else if(FaceMotion.MOUTH == actionCode) {
						sActionCode = "OPEN_MOUTH";
					} else if(FaceMotion.HEADNOD == actionCode) {
						sActionCode = "NOD_HEAD";
					} else if(FaceMotion.HEADYAW == actionCode) {
						sActionCode = "SHAKE_HEAD";
					} else if(FaceMotion.LIVE_CHECK == actionCode) {
						sActionCode = "CHECK";
					} 
					data.put("errMsg", paramMsg);
					data.put("errAction", sActionCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Silent-mode failures follow the same send-or-buffer rule as successes.
				if(isFaceVerfy) {
					firstSilentFaceing = false;
					if(h5HasCallSilentFace) {
						nativeCallH5("showFaceFail", data.toString());
					} else {
						firstSilentFailData = data.toString();
					}
				} else {
					nativeCallH5("showFaceFail", data.toString());
				}
			}
		}
		
	};

	/**
	 * Saves the current brightness before forcing full brightness, so resetBright can restore it.
	 */
	private void toMaxBright() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		defaultBright = lp.screenBrightness;
		lp.screenBrightness = 1.0f;
		getWindow().setAttributes(lp);
	}

	private float defaultBright = 0;

	/**
	 * Restores only while brightness is still 1.0, so a call without an earlier toMaxBright leaves
	 * the window alone.
	 */
	private void resetBright() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if(lp.screenBrightness != 1.0f) {
			return;
		}
		lp.screenBrightness = defaultBright;
		getWindow().setAttributes(lp);
	}

	private void showTime() {
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
			super.onPageStarted(webView, s, bitmap);
		}

		@Override
		public void onPageFinished(WebView webView, String s) {
			super.onPageFinished(webView, s);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Whether a navigation is handled here is decided by the inherited
			// openOtherHostOutside, compared against the page URL.
			return openOtherHostOutside(url, FACE_PAY_URL);
		}

		@Override
		public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
			super.onReceivedError(webView, webResourceRequest, webResourceError);
			// Only a main-frame failure shows the error layout; failed images or scripts are
			// ignored. The reload button hides it again.
			if (webResourceRequest.isForMainFrame()) {
				mLayoutError.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			if (url != null) {
				// Takes the text after the last '/'; with a query string, e.g. ".../md5.js?v=2"
				// gives "md5.js?v=2", nothing matches and the file loads from the network.
				String fileName = url.substring(url.lastIndexOf("/") + 1);
				//判断如果是需要的静态文件，使用本地静态文件替换
				if ("face_detect_check.gif".equals(fileName) ||
						"face_detect_fail.gif".equals(fileName) ||
						"face_detect_succ.gif".equals(fileName) ||
						"face_detect_wait.gif".equals(fileName) ||
						"md5.js".equals(fileName) ||
						"base64.js".equals(fileName) ||
						"iSlider.animate.min.js".equals(fileName) ||
						"iSlider.min.js".equals(fileName) ||
						"jQuery-3.3.1.js".equals(fileName)
				) {
					try {
						InputStream is = getAssets().open(fileName);
						// Names ending in "js" are served as text/javascript; the gif names get
						// image/png.
						WebResourceResponse response = new WebResourceResponse(fileName.endsWith("js") ? "text/javascript" : "image/png", "utf-8", is);
						String log = "url request ok " + url;
						return response;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// A missing asset (IOException) falls through to the normal network load.
			return super.shouldInterceptRequest(view,url);
		}

		// 当WebView中有资源请求的时候都会走到这里
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			// Same local-asset substitution as the String overload, taking the URL from the
			// request.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				String url = request.getUrl().toString();
				if (url != null) {
					String fileName = url.substring(url.lastIndexOf("/") + 1);
					//判断如果是需要的静态文件，使用本地静态文件替换
					if ("face_detect_check.gif".equals(fileName) ||
							"face_detect_fail.gif".equals(fileName) ||
							"face_detect_succ.gif".equals(fileName) ||
							"face_detect_wait.gif".equals(fileName) ||
							"md5.js".equals(fileName) ||
							"base64.js".equals(fileName) ||
							"iSlider.animate.min.js".equals(fileName) ||
							"iSlider.min.js".equals(fileName) ||
							"jQuery-3.3.1.js".equals(fileName)
					) {
						try {
							InputStream is = getAssets().open(fileName);
							String mime = "image/png";
							if(fileName.endsWith("js")) {
								mime = "text/javascript";
							}
							WebResourceResponse response = new WebResourceResponse(mime, "utf-8", is);
							String log = "url request ok " + request.getUrl().toString() + " mime " + mime;
							return response;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return super.shouldInterceptRequest(view, request);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView webView, int i) {
			super.onProgressChanged(webView, i);
		}

		@Override
		public void onReceivedTitle(WebView webView, String s) {
			super.onReceivedTitle(webView, s);
		}
	}

	private String simPhoneNum = "";

	/**
	 * The line number is read only while READ_PHONE_STATE is held; any failure leaves simPhoneNum
	 * as "".
	 */
	private void initPhoneNumber() {
		try {
			if (!PermissionManager.getInstance().lacksPermissions(android.Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
				simPhoneNum = tm.getLine1Number();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startMe(Context context, String orderInfo, String parentMerchantNo) {
		// Clears the static listener so a listener from an earlier launch is not called by this
		// page's closePage.
		WebFacePayFullActivity.onFacePayResultListener = null;
		Intent intent = new Intent(context, WebFacePayFullActivity.class);
		// Order info passes through the inherited compatRequestNo before it is stored in the
		// intent.
		intent.putExtra(ORDER_INFO, compatRequestNo(orderInfo));
		intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
		context.startActivity(intent);
	}

	public static void startMe(Context context, String orderInfo, String parentMerchantNo, OnFacePayResultListener onFacePayResultListener) {
		WebFacePayFullActivity.onFacePayResultListener = onFacePayResultListener;
		Intent intent = new Intent(context, WebFacePayFullActivity.class);
		intent.putExtra(ORDER_INFO, compatRequestNo(orderInfo));
		intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
		context.startActivity(intent);
	}
	
	private void closeOrderCheck() {
	}

	private void showOrderCheck() {
	}

	/**
	 * A missing "type" or unparsable order JSON leaves bizType as "", which means face pay.
	 */
	private void initBizType() {
		orderInfo = getIntent().getStringExtra(ORDER_INFO);
		try {
			JSONObject jsonObj = new JSONObject(orderInfo);
			if(jsonObj.has("type")) {
				bizType = jsonObj.getString("type");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private boolean isFacePay() {
		return TextUtils.isEmpty(bizType);
	}
	
	private void initLoadUrl() {
		// bizType "MANAGER" also matches, since the check ignores case.
		String html = "face_pay_game.html";
		try {
			if("manager".equalsIgnoreCase(bizType)) {
				html = "face_pay_account_manage.html";
			}
			// Environments 1 and 2 select their own http paths; 0, any other value, and any
			// exception all use the same https base.
			int env = EnvironmentManager.getInstance().getCurrentEnvironment();
			//正式
			if (env == 0) {
				FACE_PAY_URL = "https://static.facepay.example/facepay2/H5FacePay/v1/pay/"+html;

			} else if (env == 1) {
				FACE_PAY_URL = "http://static.facepay.example/app-custom/facepay2/inner_facepay/H5FacePay/v1/pay/"+html;

			} else if (env == 2) {
				FACE_PAY_URL = "http://static.facepay.example/app-custom/facepay2/qa_facepay/H5FacePay/v1/pay/"+html;

			} else {
				FACE_PAY_URL = "https://static.facepay.example/facepay2/H5FacePay/v1/pay/" + html;
			}
		} catch (Exception e) {
			FACE_PAY_URL = "https://static.facepay.example/facepay2/H5FacePay/v1/pay/" + html;
		}
	}

	/**
	 * Must run before bindData, which loads into mWebView.
	 */
	public void initView() {
		showOrderCheck();
		mWebView = (LollipopFixedWebView) findViewById(R.id.webview);
		mLayoutError = (LinearLayout) findViewById(R.id.layout_error_page);
		mTvReload = (TextView) findViewById(R.id.tv_reload);

		initWebViewSetting();

		bindListener();
	}

	public void bindData() {
		// firstSilentFaceing is set only after startScanFace, because that method returns at once
		// while the flag is true and would otherwise never start the scan.
		if(isFacePay()) {
			isFaceVerfy = true;
			startScanFace();
			firstSilentFaceing = true;
		}
		initPhoneNumber();
		parentMerchantNo = getIntent().getStringExtra(PARENT_MERCHANT_NO);
		initLoadUrl();
		String pageUrlLog = "facepay url is " + FACE_PAY_URL;
		// This is the only place the page is first loaded, and it runs only once location
		// permission and service are available.
		mWebView.loadUrl(FACE_PAY_URL);
	}

	public void bindListener() {
		mTvReload.setOnClickListener(this);
	}

	/**
	 * Each outcome of the GPS helper moves the permission chain on: permission and service both
	 * present loads the page, a missing service opens settings, and a missing permission asks for
	 * it.
	 */
	private void getLocation() {
		GPSUtils.getInstance(this).getLngAndLat(new GPSUtils.OnLocationResultListener() {

			@Override
			public void OnLocationResult(String lng, String lat) {
				WebFacePayFullActivity.this.lat = lat;
				WebFacePayFullActivity.this.lng = lng;
				String locationLog = "lat " + WebFacePayFullActivity.this.lat + " lng " + WebFacePayFullActivity.this.lng;
			}

			@Override
			public void hasPermissionAndService() {
				bindData();
			}

			@Override
			public void noLocationService() {
				// A non-cancelable dialog sends the user to location settings; onActivityResult
				// then calls getLocation again.
				AlertDialog.Builder builder = new AlertDialog.Builder(WebFacePayFullActivity.this);
				builder.setMessage("请开启定位服务");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialogInterface, int pI) {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, LOCATION_SERVICE_REQUEST);
					}
				});
				builder.setCancelable(false);
				builder.create().show();
			}

			@Override
			public void noPermission() {
				requestNeedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(LOCATION_SERVICE_REQUEST == requestCode) {
			getLocation();
		}
	}

	@Override
	public void failPermission(String permission) {
		super.failPermission(permission);
		// Denying camera or location closes the page; denying phone state still continues to the
		// location request, since the number is optional.
		if(permission.equals(Manifest.permission.CAMERA)) {
			finish();
		}
		
		if(permission.equals(Manifest.permission.READ_PHONE_STATE)) {
			requestNeedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
		}

		if(permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			finish();
		}

	}

	@Override
	public void passPermission(String permission) {
		super.passPermission(permission);
		String log = "passPermission " + permission;
		// Grants are chained one at a time: camera, then phone state, then fine location, then
		// getLocation.
		if(permission.equals(Manifest.permission.CAMERA)) {
			requestNeedPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE});
		}
		if(permission.equals(Manifest.permission.READ_PHONE_STATE)) {
			requestNeedPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
		}
		if(permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			getLocation();
		}
	}
	
	private void startScanFace() {
		closeOrderCheck();
		if (isFaceVerfy) {
			// A silent scan is already running, so its result reaches the page through the
			// listener instead of a second scan. Example: bindData starts a scan, the page calls
			// getFaceImageData during it, this returns, and the listener later sees
			// h5HasCallSilentFace true and sends the image.
			if (firstSilentFaceing) {
				return;
			}
			// An early scan has already finished, so its buffered result is sent instead of
			// scanning again.
			if (!firstSilentFaceing && null != firstSilentSuccData) {
				nativeCallH5("setFaceImageData", firstSilentSuccData);
				showTime();
				firstSilentSuccData = null;
				return;
			}
			if (!firstSilentFaceing && null != firstSilentFailData) {
				nativeCallH5("showFaceFail", firstSilentFailData);
				firstSilentFailData = null;
				return;
			}

			// Only with nothing running and nothing buffered does a new silent scan start, with
			// the screen at full brightness.
			FaceDetectTransActivity.startMe(WebFacePayFullActivity.this, faceParamJson, listener);
			toMaxBright();
		} else {
			FaceLivenessDialog.startMe(WebFacePayFullActivity.this, faceParamJson, listener);
		}
	}
	
	private void showScanFaceTipDialog(String failMsg) {
		if(TextUtils.isEmpty(failMsg)) {
			// An empty message closes the page; otherwise cancel closes it and confirm retries the
			// scan.
			finish();
		} else {
			TipDialog dialog = new TipDialog(WebFacePayFullActivity.this);
			dialog.hideTitleText();
			dialog.setMessage(failMsg);
			dialog.setOnCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					WebFacePayFullActivity.this.finish();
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

	/**
	 * Methods exposed to the page's JavaScript. They run off the UI thread, so any work that
	 * touches views or the WebView is posted with runOnUiThread.
	 */
	class JsBridge {
		@JavascriptInterface
		public void h2nInterfaceBack(String backData) {
			if (TextUtils.isEmpty(backData)) {
				return;
			}
		}

		@JavascriptInterface
		public void changeWindowStyle(final String scale) {
			if (TextUtils.isEmpty(scale)) {
				return;
			}

			if(mScale.equals(scale)) {
				return;
			}
			mScale = scale;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						float fScale = Float.parseFloat(scale);
						WindowManager.LayoutParams params = getWindow().getAttributes();
						// A scale of 10 fills the screen; otherwise the width is 7/8 of the screen
						// and the height is width times scale. Example: 1080 px wide with "1.2"
						// gives 945 by 1134.
						if (fScale == 10f) {
							params.width = getResources().getDisplayMetrics().widthPixels;
							params.height = getResources().getDisplayMetrics().heightPixels;
						} else {
							params.width = getResources().getDisplayMetrics().widthPixels * 7 / 8;
							params.height = (int) (params.width * fScale);
						}
						getWindow().setAttributes(params);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		}

		@JavascriptInterface
		public void closePage(final String result) {
			// Reports the result to the static listener, if set, and then closes the page.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (null != onFacePayResultListener) {
						onFacePayResultListener.facePayResult(result);
					}
					WebFacePayFullActivity.this.finish();
				}
			});
		}

		@JavascriptInterface
		public void getPhoneInfo() {

			runOnUiThread(new Runnable() {
				public void run() {
					// Sends the current rotation to the page before the device data.
					notiConfigChange();
					String ip = IpUtil.getIp(WebFacePayFullActivity.this);
					String imei = DeviceIdUtil.getDeviceId(WebFacePayFullActivity.this);

					JSONObject object = null;
					try {
						object = new JSONObject();
						object.put("versionId", "1.0.3");
						object.put("ip", ip);
						object.put("imei", imei);
						object.put("parentMerchantNo", parentMerchantNo);
						// The order info is parsed again here; any exception is swallowed, so the
						// page then gets no setPhoneInfo reply at all.
						object.put("orderInfo", new JSONObject(orderInfo));
						object.put("simPhoneNum", simPhoneNum);
						// customJson is added only when the manager holds a non-empty string.
						if (!TextUtils.isEmpty(CustomJsonManager.getInstance().getCustomJson()))  {
							object.put("customJson", new JSONObject(CustomJsonManager.getInstance().getCustomJson()));
						}
						nativeCallH5("setPhoneInfo", object.toString());
					} catch (Exception e) {
					}
				}
			});
		}

		@JavascriptInterface
		public void startWithBrowser(final String url) {
			// Opens the URL with ACTION_VIEW; a failure is only logged.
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

		@JavascriptInterface
		public void openApp(final String pkg) {
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						PackageManager packageManager = WebFacePayFullActivity.this.getPackageManager();
						// getLaunchIntentForPackage gives null for a package with no launch entry,
						// which ends in the catch and shows the failure toast.
						Intent innerIntent = packageManager.getLaunchIntentForPackage(pkg);
						startActivity(innerIntent);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(WebFacePayFullActivity.this, "打开失败", Toast.LENGTH_LONG).show();
					}
				}
			});
		}

		@JavascriptInterface
		public void getAppList(String jsonStr) {
			try {
				// Runs on the bridge thread and changes the page's own entries in place: an
				// installed package gets "install":"1" and others get no key. Example:
				// [{"package":"a.b"}] becomes [{"package":"a.b","install":"1"}].
				final JSONArray jsonArray = new JSONArray(jsonStr);

				int len = jsonArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					// An entry without "package" throws JSONException, which drops the whole
					// reply.
					String pkg = obj.getString("package");
					try {
						PackageInfo packageInfo = getPackageManager().getPackageInfo(pkg, 0);
						if (packageInfo != null) {
							obj.put("install", "1");
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}

				String outputLog = "输出 " + jsonArray.toString();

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
		public void getFaceImageData() {
			// The no-argument form clears any earlier parameters. Both forms set
			// h5HasCallSilentFace, so later silent results go straight to the page.
			faceParamJson = "";
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					isFaceVerfy = true;
					h5HasCallSilentFace = true;
					startScanFace();
				}
			});
		}

		@JavascriptInterface
		public void getFaceImageData(String paramJson) {
			faceParamJson = paramJson;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					isFaceVerfy = true;
					h5HasCallSilentFace = true;
					startScanFace();
				}
			});
		}

		@JavascriptInterface
		public void getFaceLiveImageData() {
			// Liveness forms clear isFaceVerfy, so startScanFace opens FaceLivenessDialog and the
			// listener forwards the full result map.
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

		@JavascriptInterface
		public void h2nEncrypt(String data) {
			try {
				// Expects {"data":{"data":{...}}}; the innermost object becomes param, and without
				// it param stays "".
				JSONObject jsonObject = new JSONObject(data);

				String paramData = "";
				if(jsonObject.has("data")) {
					JSONObject dataObj = jsonObject.getJSONObject("data");
					if(dataObj.has("data")) {
						paramData = dataObj.getJSONObject("data").toString();
					}
				}

				String param = paramData;
				// The terminal data uses the current lat and lng, which may still be null if no
				// location has arrived.
				String terminal = BizUtil.getTerminalData(WebFacePayFullActivity.this, lng, lat);

				String pd = BizUtil.get2Md5Data(param);
				String od = BizUtil.get2Md5Data(terminal);
				// The sign is built from the digests of param and terminal together with the
				// parent merchant number.
				String sign = BizUtil.md5(WebFacePayFullActivity.this, pd, od, parentMerchantNo);

				JSONObject json = new JSONObject();
				json.put("parentMerchantNo", parentMerchantNo);
				json.put("param", param);
				json.put("terminal", terminal);
				json.put("sign", sign);

				data = json.toString();

				byte[] buffer = data.getBytes("UTF-8");
				// Base64.DEFAULT inserts line breaks, and these are stripped so the value fits in
				// the single-quoted JavaScript string built by nativeCallH5.
				data = Base64.encodeToString(buffer, Base64.DEFAULT).replaceAll("\r|\n", "");

				// Replaces data.data in the page's own object; without an outer "data" this
				// throws, and no callback is sent.
				jsonObject.getJSONObject("data").put("data", data);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						final String jsMethod = "n2hEncryptCallback";
						nativeCallH5(jsMethod, jsonObject.toString());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("JavascriptInterface")
	private void initWebViewSetting() {
		WebSettings webSettings = mWebView.getSettings();
		// 支持js
		webSettings.setJavaScriptEnabled(true);
		// 设置内部编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 调整图片至适合webView的大小
		webSettings.setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		// 开启DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		//开启application Cache功能
		webSettings.setAppCacheEnabled(true);
		// 开启database storage API功能
		webSettings.setDatabaseEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		webSettings.setAllowFileAccess(true);
		
		webSettings.setTextZoom(100);
		
		mWebView.setWebViewClient(new MyWebViewClient());
		
		// Both the color and the background drawable's alpha are cleared, so the window shows
		// through the page.
		mWebView.setBackgroundColor(0);
		mWebView.getBackground().setAlpha(0);
		
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.addJavascriptInterface(new JsBridge(), "MTAppJsbridge");
		
	}
	
	@Override
	public void onBackPressed() {
		// Back first walks the WebView's history and leaves the activity only when there is none.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		setContentView(R.layout.activity_full_web);
		// bizType must be known before the permission chain reaches bindData.
		initBizType();
		AndroidBug5497Workaround.assistActivity(this);
		initView();
		// Starts the permission chain; nothing is loaded into the WebView until it finishes.
		requestNeedPermissions(Manifest.permission.CAMERA);
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// Destroys the WebView before the activity's own teardown.
			mWebView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		notiConfigChange();
	}
	
	private void notiConfigChange() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int rotation = wm.getDefaultDisplay().getRotation();
		int appellation = 0;
		// Turns the rotation constant into degrees; an unknown value stays 0.
		switch (rotation) {
		case Surface.ROTATION_0:
			appellation = 0;
			break;
		case Surface.ROTATION_90:
			appellation = 90;
			break;
		case Surface.ROTATION_180:
			appellation = 180;
			break;
		case Surface.ROTATION_270:
			appellation = 270;
			break;
		default:
			break;
		}
		hideSoftKey();
		// The degrees are sent as a string, e.g. "90", to the page's onWindowChange.
		nativeCallH5("onWindowChange", "" + appellation);
	}
	
	private void nativeCallH5(String methodName, String data) {
		// Does nothing without a method name or before the WebView exists. It touches the WebView,
		// so callers on the bridge thread post it to the UI thread.
		if (TextUtils.isEmpty(methodName) || null == mWebView) {
			return;
		}
		String js = "javascript:" + methodName + "()";
		if (!TextUtils.isEmpty(data)) {
			// Backslashes are escaped before quotes so the added escapes are not doubled; e.g.
			// it's becomes 'it\'s'. Empty data calls the function with no arguments.
			js = "javascript:" + methodName + "('" + data.replace("\\", "\\\\").replace("'", "\\'") + "')";
		}
		mWebView.loadUrl(js);
	}

	@Override
	public void onClick(View v) {
		// Hides the error layout and reloads the page URL chosen by initLoadUrl.
		if (v.getId() == R.id.tv_reload) {
			mLayoutError.setVisibility(View.GONE);
			mWebView.loadUrl(FACE_PAY_URL);
		}
	}
}

/*
 * Runs the checkout screen for a mall order: it shows the amount and lets the user pay it through
 * Alipay or WeChat, with Alipay selected first. initView reads the order id, amount and page
 * source from the launching intent, and the pay button sends a signed request for the chosen
 * provider. Alipay's result comes back from a worker thread through payResultHandler, and WeChat's
 * result arrives later as an EventBus event. On success, and on back navigation, the page source
 * decides whether to open the order detail screen, return to the main screen or just close.
 */
package com.renvovio.sport.module.mall;

import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.AlipayInfo;
import com.renvovio.sport.bean.AlipayResult;
import com.renvovio.sport.bean.MallOrderWechatPayMessageBean;
import com.renvovio.sport.bean.WeChatPayInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallCheckstandActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.alipay_checkbox)
    AppCompatCheckBox alipayCheckbox;
    @BindView(R.id.alipay_layout)
    LinearLayout alipayLayout;
    @BindView(R.id.wechat_checkbox)
    AppCompatCheckBox wechatCheckbox;
    @BindView(R.id.wechat_pay_layout)
    LinearLayout wechatPayLayout;
    @BindView(R.id.payNowTv)
    Button payNowTv;

    /**
     * Order being paid; read from the intent's "orderId" extra, sent as the "id" parameter and
     * passed on to MallOrderDetailActivity.
     */
    private long orderId;

    /**
     * Amount to pay, from the "money" extra; shown on screen and sent to the server as text.
     */
    private double money;

    /**
     * 页面来源
     */
    private int pageSource = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_checkstand;
    }

    /**
     * Built on the main thread, so handleMessage runs there even though the Alipay result is
     * posted from the worker thread in payWithAlipay.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only one payWithAlipay sends; its obj is the result map from
            // PayTask.payV2.
            if (msg.what == 1) {
                AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultInfo = alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                Logger.d("resultInfo= " + resultInfo);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(R.string.mall_checkstand_pay_success);
                    Logger.d("pageSource: " + pageSource + "\torderId: " + orderId);
                    // Source 1 and 3 open the order detail for orderId and close this screen;
                    // source 2 only closes it; any other value leaves the screen open.
                    switch (pageSource) {
                        case 1: {
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", orderId);
                            openActivityWithBundle(MallOrderDetailActivity.class, bundle);
                            finish();
                            break;
                        }
                        case 2: {
                            finish();
                            break;
                        }
                        case 3: {
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", orderId);
                            openActivityWithBundle(MallOrderDetailActivity.class, bundle);
                            finish();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 该简单码表示用户中途取消。
                    ToastUtils.showToast(R.string.mall_checkstand_pay_cancel);
                } else if (TextUtils.equals(resultStatus, "6004")) {
                    // 该简单码表示订单支付结果确认中，请稍后查询支付结果
                    ToastUtils.showToast(R.string.mall_checkstand_pay_confirming);
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    // 该简单码表示网络连接出错
                    ToastUtils.showToast(R.string.mall_checkstand_pay_failed_for_network_error);
                } else {
                    // 该简单码表示其他支付结果错误
                    ToastUtils.showToast(R.string.mall_checkstand_pay_failed);
                }
            }
        }
    };

    /**
     * Asks the server for Alipay order parameters, builds the order string from the reply and
     * hands it to PayTask on a new thread; the result returns through payResultHandler.
     */
    private void payWithAlipay() {
        // 支付宝
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> parameterMap = CommonParams.getCommonParams();
        // Values are sent as strings built by concatenation, e.g. money 12.5 becomes "12.5" and 10
        // becomes "10.0".
        parameterMap.put("payment", "" + money);
        parameterMap.put("id", "" + orderId);
        // The signature covers the common parameters plus payment and id, and is added after
        // signing, so it is not part of its own input.
        String sign = SignUtils.sign("/mall/order/pay/alipay/", parameterMap);
        parameterMap.put("sign", sign);
        apiService.payByAlipay(parameterMap).enqueue(new ApiCallback<AlipayInfo>() {
            @Override
            public void onSuccess(String msg, AlipayInfo alipayInfo) {
                // Joins the reply fields into one query string, each value URL-encoded;
                // biz_content is first turned into JSON by Gson and then encoded as a single
                // value.
                String orderInfo = "app_id=" + Uri.encode(alipayInfo.getApp_id()) +
                        "&biz_content=" +
                        Uri.encode(new Gson().toJson(alipayInfo.getBiz_content())) +
                        "&charset=" + Uri.encode(alipayInfo.getCharset()) +
                        "&method=" + Uri.encode(alipayInfo.getMethod()) +
                        "&sign_type=" + Uri.encode(alipayInfo.getSign_type()) +
                        "&timestamp=" + Uri.encode(alipayInfo.getTimestamp()) +
                        "&version=" + Uri.encode(alipayInfo.getVersion()) +
                        "&notify_url=" + Uri.encode(alipayInfo.getNotify_url()) +
                        "&sign=" + Uri.encode(alipayInfo.getSign());
                Logger.d("orderInfo : " + orderInfo);
                // payV2 waits for the user to finish in the Alipay flow, so it runs on its own
                // thread rather than on the main thread.
                Runnable payRunnable = () -> {
                    dismissLoading();
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Logger.i("msp:" + result.toString());
                    Message msg1 = new Message();
                    msg1.what = 1;
                    msg1.obj = result;
                    // Passes the raw result map to the main thread, where AlipayResult reads the
                    // status.
                    payResultHandler.sendMessage(msg1);
                };
                // 在新线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // Skips the toast and error handling once the screen is already closing.
                if (isFinishing()) return;
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }

    /**
     * Shows the loading view, requests signed WeChat prepay data from the server and hands it to
     * the WeChat SDK; the loading view is dismissed on either callback.
     */
    private void payWithWechat() {
        // 微信
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> parameterMap = CommonParams.getCommonParams();
        parameterMap.put("payment", "" + money);
        parameterMap.put("id", "" + orderId);
        String sign = SignUtils.sign("/mall/order/pay/weixin/", parameterMap);
        parameterMap.put("sign", sign);
        apiService.payMallOrderByWeixin(parameterMap).enqueue(new ApiCallback<WeChatPayInfo>() {
            @Override
            public void onSuccess(String msg, WeChatPayInfo weChatPayInfo) {
                dismissLoading();
                // Creates the SDK entry point and registers an app id before sending the pay
                // request.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");

                PayReq req = new PayReq();
                req.appId = weChatPayInfo.getAppid();
                req.partnerId = weChatPayInfo.getPartnerid();
                req.prepayId = weChatPayInfo.getPrepayid();
                req.packageValue = weChatPayInfo.getPackageX();
                req.nonceStr = weChatPayInfo.getNoncestr();
                // The SDK field takes a string, so the numeric timestamp is turned into text.
                req.timeStamp = "" + weChatPayInfo.getTimestamp();
                req.sign = weChatPayInfo.getSign();
                // Only opens WeChat; the payment result does not come back here but through
                // onEvent.
                wxapi.sendReq(req);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        // Registration is needed for onEvent to receive the WeChat result; onDestroy removes it.
        EventBus.getDefault().register(this);

        // header
        header.setTitle(R.string.mall_checkstand_title);
        header.setLeftClickListener(this::onHeaderBackClicked);

        // The checkboxes use the selected state, not the checked state, to mark the chosen method.
        alipayCheckbox.setSelected(true);

        // Without extras, orderId and money stay 0 and pageSource keeps its default of 1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            orderId = bundle.getLong("orderId");
            money = bundle.getDouble("money");
            // If extras exist but lack "source", getInt returns 0, which matches no case in the
            // source switches, so success and back do nothing beyond the default behaviour.
            pageSource = bundle.getInt("source");
        }
        Logger.d("orderId: " + orderId + "\tmoney: " + money + "\tsource: " + pageSource);
        priceTv.setText(money + "");
        // Button label follows the selected method and is rewritten in onViewClicked when the
        // method changes.
        payNowTv.setText("支付宝支付" + StringUtils.getString(R.string.mall_money_symbol) + money);
    }

    /**
     * Header back button: sources 1 and 2 just close; source 3 opens the order detail first; other
     * values leave the screen open.
     */
    private void onHeaderBackClicked(View v) {
        Logger.d("pageSource: " + pageSource + "\torderId: " + orderId);
        switch (pageSource) {
            case 1:
            case 2: {
                finish();
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                openActivityWithBundle(MallOrderDetailActivity.class, bundle);
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling runs before the source switch, and the switch then decides what opens
        // next.
        super.onBackPressed();
        Logger.d("pageSource: " + pageSource + "\torderId: " + orderId);
        switch (pageSource) {
            case 1:
            case 2: {
                finish();
                break;
            }
            case 3: {
                // For source 3, a logged-in user goes to the order detail; otherwise the main
                // screen opens.
                if (SpUtils.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderId);
                    openActivityWithBundle(MallOrderDetailActivity.class, bundle);
                    finish();
                } else {
                    openActivity(MainActivity.class);
                    finish();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so no further events reach this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Handles taps on both method rows and the pay button; the rows keep exactly one method
     * selected.
     */
    @OnClick({R.id.alipay_layout, R.id.wechat_pay_layout, R.id.payNowTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay_layout: {
                // Tapping the already selected row does nothing, so the label is only rewritten on
                // a real change.
                if (!alipayCheckbox.isSelected()) {
                    alipayCheckbox.setSelected(true);
                    wechatCheckbox.setSelected(false);
                    payNowTv.setText("支付宝支付" + StringUtils.getString(R.string.mall_money_symbol) + money);
                }
                break;
            }
            case R.id.wechat_pay_layout: {
                if (!wechatCheckbox.isSelected()) {
                    wechatCheckbox.setSelected(true);
                    alipayCheckbox.setSelected(false);
                    payNowTv.setText("微信支付" + StringUtils.getString(R.string.mall_money_symbol) + money);
                }
                break;
            }
            case R.id.payNowTv: {
                // 立即支付
                if (alipayCheckbox.isSelected()) {
                    payWithAlipay();
                } else if (wechatCheckbox.isSelected()) {
                    payWithWechat();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Receives the WeChat payment result on the main thread; it is delivered only while the screen
     * is registered between initView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallOrderWechatPayMessageBean bean) {
        Logger.d("onEvent: " + bean);
        // Only status 1 is handled as success; any other status is ignored here, with no message
        // shown.
        if (bean.getStatus() == 1) {
            Logger.d("pageSource: " + pageSource + "\torderId: " + orderId);
            switch (pageSource) {
                case 1: {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderId);
                    openActivityWithBundle(MallOrderDetailActivity.class, bundle);
                    finish();
                    break;
                }
                case 2: {
                    finish();
                    break;
                }
                case 3: {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderId);
                    openActivityWithBundle(MallOrderDetailActivity.class, bundle);
                    finish();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}

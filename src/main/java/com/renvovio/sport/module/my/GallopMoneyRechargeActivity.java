/*
 * Shows the user's gallop money balance, lets them pick one recharge amount tile and one pay way,
 * and starts a payment through the Alipay, WeChat or WalletManager SDK. On each logged-in resume,
 * and on pull-to-refresh, it fetches the balance with its amount tiles and the list of enabled pay
 * ways. Tile clicks store rechargeAmount and payType, which the recharge button reads to choose a
 * flow. Each flow first asks the server for a signed precharge order, then hands it to its SDK.
 * Alipay and WalletManager successes reload the balance. While registered with EventBus, a posted
 * GoalInformBean opens a dialog.
 */
package com.renvovio.sport.module.my;

import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.GallopMoneyItemAdapter;
import com.renvovio.sport.adapter.PayWayListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.AlipayInfo;
import com.renvovio.sport.bean.AlipayResult;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.HoneybeePreChargeInfo;
import com.renvovio.sport.bean.PayViewInfo;
import com.renvovio.sport.bean.PayWayListInfo;
import com.renvovio.sport.bean.WeChatPayInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.peltero.facepaysdk.WalletManager;
import com.peltero.facepaysdk.model.PayWay;
import com.peltero.facepaysdk.model.ResultStatus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值走马币
 */
public class GallopMoneyRechargeActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_gallop)
    TextView currentGallopMoneyTv;
    @BindView(R.id.rv_gallop_type)
    RecyclerView gallopTypeRecyclerView;
    @BindView(R.id.rv_recharge_way)
    RecyclerView rechargeWayRecyclerView;
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Both adapters are created in initView and attached to their RecyclerViews with click
     * listeners in initData.
     */
    private PayWayListAdapter payWayAdapter;
    private GallopMoneyItemAdapter rechargeTypeAdapter;

    /**
     * 0 means no pay way chosen. It is set from the clicked item's getPayType, and onViewClicked
     * acts only on 1, 2, 4 and 5.
     */
    private int payType = 0;
    /**
     * 0 means no amount tile chosen. It is set from the clicked tile's getPayMoney.
     */
    private double rechargeAmount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_gallop_money;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so EventBus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
        headerView.setTitle(R.string.title_activity_gallop_money_recharge);
        headerView.setRightText(R.string.title_transfer_accounts, this::openTransactionList);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_app_top));
        rechargeWayRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        gallopTypeRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        payWayAdapter = new PayWayListAdapter();
        rechargeTypeAdapter = new GallopMoneyItemAdapter();
        // The spinner stays visible until a loadPayViewInfo or loadPayWayList response turns it
        // off.
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh reloads both lists, and item clicks go to the handlers that set payType
        // and rechargeAmount.
        swipeLayout.setOnRefreshListener(this::refreshAll);
        payWayAdapter.setOnItemClickListener(this::onPayWayClicked);
        rechargeWayRecyclerView.setAdapter(payWayAdapter);
        rechargeTypeAdapter.setOnItemClickListener(this::onRechargeTypeClicked);
        gallopTypeRecyclerView.setAdapter(rechargeTypeAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到EventBus 广播时，弹出提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean e3DialogBean) {
        Logger.d("onEvent: " + e3DialogBean);
        informDialog = new GoalInformDialog(context, e3DialogBean);
        informDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are fetched again and the selection is reset to none, so the button cannot
        // use a choice made before the screen was left.
        if (SpUtils.isLogin()) {
            loadPayViewInfo();
            loadPayWayList();
            //初始化充值走马币参数
            payType = 0;
            rechargeAmount = 0;
        } else if (!ActivityStack.getInstance().isActivityOpen(LoginActivity.class)) {
            openActivity(LoginActivity.class);
        }
    }

    private void loadPayViewInfo() {
        swipeLayout.setRefreshing(true);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The sign is computed over the common params and the endpoint path before it is added to
        // the map, so it does not cover itself.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/pay/view/info/", params));
        apiService.getPayViewInfo(params).enqueue(new ApiCallback<PayViewInfo>() {
            @Override
            public void onSuccess(String msg, PayViewInfo data) {
                showPayViewInfo(data);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                swipeLayout.setRefreshing(false);
                ToastUtils.showToast(errorMessage);
                handleErrorCode(errorCode);
            }
        });
    }

    private void loadPayWayList() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/pay/way/list/", params));
        apiService.getPayWayList(params).enqueue(new ApiCallback<List<PayWayListInfo>>() {
            @Override
            public void onSuccess(String msg, List<PayWayListInfo> data) {
                swipeLayout.setRefreshing(false);
                // Pay ways whose getAndStatus is 0 are dropped before display. Removing through
                // the iterator avoids the ConcurrentModificationException that list.remove would
                // cause inside a for-each loop.
                Iterator<PayWayListInfo> iterator = data.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getAndStatus() == 0) iterator.remove();
                }
                payWayAdapter.setNewInstance(data);
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                swipeLayout.setRefreshing(false);
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        // An exact comparison with 0.0 works because the field holds 0 until a tile click sets it.
        if (rechargeAmount == 0.0) {
            ToastUtils.showToast(R.string.toast_recharge_amount_zero);
        } else {
            // 0 shows the pay-way-null toast, and 4 and 5 share the Honeybee flow. Any other
            // payType does nothing.
            switch (payType) {
                case 0:
                    ToastUtils.showToast(R.string.pay_way_null);
                    break;
                case 1:
                    rechargeByAlipay();
                    break;
                case 2:
                    rechargeByWeChat();
                    break;
                case 4:
                case 5:
                    rechargeByHoneybee();
                    break;
            }
        }
    }

    private void rechargeByAlipay() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Alipay receives whole units only. For example, 12.5 becomes "12".
        params.put("money", (int) rechargeAmount + "");
        params.put("sign", SignUtils.sign("/alipay/precharge/", params));
        apiService.alipayPrecharge(params).enqueue(new ApiCallback<AlipayInfo>() {
            @Override
            public void onSuccess(String msg, AlipayInfo data) {
                //将各字段进行encode处理后拼接订单信息
                String orderInfo = "app_id=" + Uri.encode(data.getApp_id()) + "&" +
                        "biz_content=" + Uri.encode(new Gson().toJson(data.getBiz_content())) + "&" +
                        "charset=" + Uri.encode(data.getCharset()) + "&" +
                        "method=" + Uri.encode(data.getMethod()) + "&" +
                        "sign_type=" + Uri.encode(data.getSign_type()) + "&" +
                        "timestamp=" + Uri.encode(data.getTimestamp()) + "&" +
                        "version=" + Uri.encode(data.getVersion()) + "&" +
                        "notify_url=" + Uri.encode(data.getNotify_url()) + "&" +
                        "sign=" + Uri.encode(data.getSign());
                Logger.d("orderInfo : " + orderInfo);
                // payV2 blocks until the SDK returns, so it runs on a new thread, and its result
                // comes back through alipayHandler.
                Runnable payRunnable = () -> payWithAlipaySdk(orderInfo);
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {

            }
        });
    }

    private void rechargeByHoneybee() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The amount is sent as a double string. For example, 12.0 becomes "12.0".
        params.put("money", rechargeAmount + "");
        params.put("sign", SignUtils.sign("/honeybee/precharge/", params));
        apiService.honeybeePrecharge(params).enqueue(new ApiCallback<HoneybeePreChargeInfo>() {
            @Override
            public void onSuccess(String msg, HoneybeePreChargeInfo data) {
                // Skips dismissing the loader and starting the SDK if the activity is already
                // finishing.
                if (isFinishing())
                    return;
                dismissLoading();
                // When the server returns no params, the loader is dismissed and nothing else
                // happens.
                if (data.getParams() != null) {
                    PayWay payWay = null;
                    // payType is read here, when the response arrives, not when the button was
                    // pressed.
                    if (payType == 4) {
                        payWay = PayWay.FACEPAY_SDK_YP;
                    } else if (payType == 5) {
                        payWay = PayWay.UNIONPAY_SDK_YP;
                    }

                    // In the result callback, SUCCESS reloads the balance and shows a success
                    // toast, FAIL shows a failure toast, and PENDDING shows the network-error
                    // toast.
                    WalletManager.getInstance().startPay(activity, payWay, data.getParams(), data.getParentMerchantNo() + "", payResult -> {
                        Logger.d("state: " + payResult.getStatus() + "    payway: " + payResult.getPayWay()
                                + "    message: " + payResult.getMessage());
                        if (payResult.getStatus() == ResultStatus.SUCCESS) {
                            loadPayViewInfo();
                            ToastUtils.showToast(R.string.pay_success);
                        } else if (payResult.getStatus() == ResultStatus.FAIL) {
                            ToastUtils.showToast(R.string.pay_fail);
                        } else if (payResult.getStatus() == ResultStatus.PENDDING) {
                            ToastUtils.showToast(R.string.network_error);
                        }
                    });
                }
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                if (isFinishing())
                    return;
                dismissLoading();
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    private void rechargeByWeChat() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The cast applies before the multiplication. For example, 12.5 becomes 12, then "1200",
        // which is the amount in hundredths of a unit.
        params.put("money", (int) rechargeAmount * 100 + "");
        params.put("sign", SignUtils.sign("/weixin/precharge/", params));
        apiService.weixinPrecharge(params).enqueue(new ApiCallback<WeChatPayInfo>() {
            @Override
            public void onSuccess(String msg, WeChatPayInfo data) {
                dismissLoading();
                // A PayReq is built from the server's prepay fields, with the numeric timestamp
                // turned into a string. No result handling follows sendReq here.
                IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageX();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp() + "";
                req.sign = data.getSign();
                api.sendReq(req);
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                dismissLoading();
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. That is
     * why handleMessage can show toasts and reload views after payV2 finishes on its worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // payWithAlipaySdk only ever sends what == 1.
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Logger.d("resultInfo= " + resultInfo);
                    // Each listed resultStatus maps to its own toast, and any other value gets the
                    // failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        loadPayViewInfo();
                        ToastUtils.showToast(R.string.pay_success);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast(R.string.canceled);
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtils.showToast(R.string.paying);
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showToast(R.string.network_error);
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showToast(R.string.pay_fail);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread started in rechargeByAlipay.
     */
    private void payWithAlipaySdk(String orderInfo) {
        dismissLoading();
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Logger.i("msp:" + result.toString());
        // Wraps the SDK's result map in a message so it can reach alipayHandler.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        alipayHandler.sendMessage(msg);
    }

    private void refreshAll() {
        loadPayViewInfo();
        loadPayWayList();
    }

    /**
     * Keeps one pay way selected. Each item's flag is set to whether it is the clicked one and
     * written back so its view rebinds, and then payType is taken from the clicked item.
     */
    private void onPayWayClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        List<PayWayListInfo> data = quickAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
            ((PayWayListAdapter) quickAdapter).setData(i, data.get(i));
        }
        payType = data.get(position).getPayType();
    }

    /**
     * Keeps one amount tile selected in the same way as onPayWayClicked, then stores the clicked
     * tile's getPayMoney as rechargeAmount.
     */
    private void onRechargeTypeClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        List<PayViewInfo.RechageTypeListBean> data = quickAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
            ((GallopMoneyItemAdapter) quickAdapter).setData(i, data.get(i));
        }
        rechargeAmount = data.get(position).getPayMoney();
    }

    private void openTransactionList(View view) {
        openActivity(TransactionListActivity.class);
    }

    private void showPayViewInfo(PayViewInfo data) {
        // The balance text is formatted with the gallop_money string resource, and the server's
        // tile list replaces the adapter's data.
        currentGallopMoneyTv.setText(StringUtils.getString(R.string.gallop_money, data.getGallopAmount()));
        rechargeTypeAdapter.setNewInstance(data.getRechageTypeList());
    }
}

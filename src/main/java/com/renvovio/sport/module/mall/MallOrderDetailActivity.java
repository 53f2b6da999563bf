/*
 * Shows one mall order loaded from the server by the id in the intent extras, and offers only the
 * actions its status allows. loadOrderDetail fetches the order and passes it to showOrder, which
 * stores it in orderInfo, fills every view and ends with showActions to pick the visible buttons.
 * Clicks do nothing until orderInfo is set. changeOrder sends a cancel or a receipt confirmation,
 * posts an EventBus message and reloads. The order also reloads on pull to refresh, on coming back
 * to this screen, and after each change, so the buttons always follow the latest status.
 */
package com.renvovio.sport.module.mall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallConfirmOrderProductListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallOrderDetailChangeMessageBean;
import com.renvovio.sport.bean.MallOrderDetailInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * One mall order: status, receiver, products, amounts, payment and logistics. What can be done
 * follows the status (0 unpaid: pay or cancel; 1 not sent: refund through customer service; 2 sent:
 * confirm receipt; 2 and 3: logistics). A cancel or a confirmed receipt tells the order lists.
 */
public class MallOrderDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.pay_deadline_tv)
    TextView payDeadlineTv;
    @BindView(R.id.order_status_tips_tv)
    TextView orderStatusTipsTv;
    @BindView(R.id.order_status_option_tv)
    TextView orderStatusOptionTv;
    @BindView(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @BindView(R.id.receiver_phone_tv)
    TextView receiverPhoneTv;
    @BindView(R.id.receiver_address_tv)
    TextView receiverAddressTv;
    @BindView(R.id.traffic_cost_tv)
    TextView trafficCostTv;
    @BindView(R.id.goods_total_price_tv)
    TextView goodsTotalPriceTv;
    @BindView(R.id.actual_payment_tv)
    TextView actualPaymentTv;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.order_id_copy_tv)
    TextView orderIdCopyTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.customer_service_tv)
    TextView customerServiceTv;
    @BindView(R.id.cancel_order_tv)
    TextView cancelOrderTv;
    @BindView(R.id.pay_rightnow_tv)
    TextView payRightnowTv;
    @BindView(R.id.transaction_no_tv)
    TextView transactionNoTv;
    @BindView(R.id.transaction_no_layout)
    LinearLayout transactionNoLayout;
    @BindView(R.id.pay_way_layout)
    LinearLayout payWayLayout;
    @BindView(R.id.pay_time_layout)
    LinearLayout payTimeLayout;
    @BindView(R.id.apply_refund_tv)
    TextView applyRefundTv;
    @BindView(R.id.confirm_receipt_tv)
    TextView confirmReceiptTv;
    @BindView(R.id.product_recycler_view)
    RecyclerView productRecyclerView;
    @BindView(R.id.actual_payment_name_tv)
    TextView actualPaymentNameTv;
    @BindView(R.id.latest_logisitics_info_tv)
    TextView latestLogisiticsInfoTv;
    @BindView(R.id.latest_logisitics_time_tv)
    TextView latestLogisiticsTimeTv;
    @BindView(R.id.logisitics_detail_iv)
    ImageView logisiticsDetailIv;
    @BindView(R.id.logisitics_info_layout)
    LinearLayout logisiticsInfoLayout;

    /**
     * Read from the "orderId" extra; stays 0 when the intent has no extras, and every request for
     * the order is built from it.
     */
    private long orderId;
    /**
     * Null until the first successful load; the click handler and the checkstand, logistics and
     * change requests all read the order from here rather than from orderId.
     */
    private MallOrderDetailInfo orderInfo;
    private MallConfirmOrderProductListAdapter productAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void initView() {
        // Without extras the id stays 0 and the request goes out with that id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getLong("orderId");
        }
        header.setTitle(R.string.mall_order_detail);
        swipeLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_FF6A00));
        productRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new MallConfirmOrderProductListAdapter();
        productRecyclerView.setAdapter(productAdapter);
        // -1 matches no status and is below 0, so before any data arrives every action is hidden:
        // the logistics block, the option button, customer service, cancel, pay, refund and
        // confirm.
        showActions(-1);
    }

    @Override
    protected void initData() {
        // A pull to refresh runs the same load as the first one; the spinner is stopped in both of
        // its callbacks.
        swipeLayout.setOnRefreshListener(this::loadOrderDetail);
    }

    @Override
    public void initListener() {
        // First load of the order; showOrder then replaces the all-hidden state set in initView.
        loadOrderDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the checkstand or the logistics page: the order may have been paid meanwhile.
        loadOrderDetail();
    }

    @OnClick({R.id.order_status_option_tv, R.id.order_id_copy_tv, R.id.customer_service_tv, R.id.cancel_order_tv,
            R.id.pay_rightnow_tv, R.id.apply_refund_tv, R.id.confirm_receipt_tv, R.id.logisitics_info_layout})
    public void onViewClicked(View view) {
        // Before the first load succeeds there is no order whose id, amount or express data could
        // be used.
        if (orderInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_status_option_tv:
                // The option button reads "pay now" only for status 0; showActions shows it
                // otherwise only for 2 and 3, where it reads "view logistics".
                if (orderInfo.getStatus() == 0) {
                    openCheckstand();
                } else {
                    openExpressInfo();
                }
                break;
            case R.id.logisitics_info_layout:
                openExpressInfo();
                break;
            case R.id.pay_rightnow_tv:
                openCheckstand();
                break;
            case R.id.order_id_copy_tv:
                // Copies the numeric order id as plain text, for example 1024 becomes "1024".
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", orderInfo.getId() + ""));
                ToastUtils.showToast(R.string.copy_success);
                break;
            case R.id.customer_service_tv:
            case R.id.apply_refund_tv:
                // A refund is arranged with customer service.
                new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                        .setTitle(R.string.contact_service)
                        .setMessage(SpUtils.getString("customerServiceTel", ""))
                        .setCancelable(true)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call, and the number is read again from
                            // preferences at this point.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + SpUtils.getString("customerServiceTel", "")));
                            startActivity(intent);
                        })
                        .create().show();
                break;
            case R.id.cancel_order_tv:
                // The path passed to changeOrder both picks the request and is the string that
                // gets signed, so it must match one of the two literals checked there.
                new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                        .setMessage(R.string.mall_cancel_order_ask)
                        .setNegativeButton(R.string.str_cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> changeOrder("/mall/order/cancel/"))
                        .create().show();
                break;
            case R.id.confirm_receipt_tv:
                new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                        .setMessage(R.string.mall_confirm_receipt_ask)
                        .setNegativeButton(R.string.str_cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> changeOrder("/mall/order/confirm/"))
                        .create().show();
                break;
        }
    }

    /**
     * Source 2: after paying the checkstand only closes, back onto this page.
     */
    private void openCheckstand() {
        Bundle bundle = new Bundle();
        // The checkstand gets the order id and the same payment amount that actualPaymentTv shows.
        bundle.putLong("orderId", orderInfo.getId());
        bundle.putDouble("money", orderInfo.getPayment());
        bundle.putInt("source", 2);
        openActivityWithBundle(MallCheckstandActivity.class, bundle);
    }

    private void openExpressInfo() {
        // The logistics page gets the express code and name plus the receiver's phone, all taken
        // from the last loaded order.
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderInfo.getId());
        bundle.putString("expressCode", orderInfo.getExpressCode());
        bundle.putString("expressName", orderInfo.getExpressName());
        bundle.putString("tel", orderInfo.getTel());
        openActivityWithBundle(MallOrderExpressInfoActivity.class, bundle);
    }

    private void loadOrderDetail() {
        // The spinner is turned on here and turned off in both onSuccess and onFail.
        swipeLayout.setRefreshing(true);
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature covers the common params and a path that contains the order id, e.g.
        // "/mall/orders/1024/"; it is added last so it is not part of what it signs.
        params.put("sign", SignUtils.sign("/mall/orders/" + orderId + "/", params));
        api.getMallOrderDetail(orderId, params).enqueue(new ApiCallback<MallOrderDetailInfo>() {
            @Override
            public void onSuccess(String msg, MallOrderDetailInfo data) {
                // The response can arrive after the screen has closed; in that case the views are
                // left alone.
                if (isFinishing()) return;
                swipeLayout.setRefreshing(false);
                // A success with no data stops the spinner but keeps the previously shown order
                // and orderInfo.
                if (data != null) {
                    showOrder(data);
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) return;
                swipeLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }

    /**
     * Cancels the order (/mall/order/cancel/) or confirms its receipt (/mall/order/confirm/), then
     * reloads it and lets the order lists reload theirs.
     */
    private void changeOrder(String path) {
        // The loading dialog blocks further taps until either callback dismisses it.
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The id is taken from orderInfo and put in before signing, so it is part of the signed
        // params.
        params.put("id", orderInfo.getId() + "");
        params.put("sign", SignUtils.sign(path, params));
        // One callback object serves both requests; only the call chosen below differs.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(msg);
                // The empty message tells subscribers such as the order lists that an order
                // changed; the reload after it brings this screen's status and buttons to the new
                // state.
                EventBus.getDefault().post(new MallOrderDetailChangeMessageBean());
                loadOrderDetail();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        };
        // Any path other than the cancel literal is sent as a receipt confirmation.
        if ("/mall/order/cancel/".equals(path)) {
            api.cancelMallOrder(params).enqueue(callback);
        } else {
            api.confirmMallOrder(params).enqueue(callback);
        }
    }

    private void showOrder(MallOrderDetailInfo order) {
        // Stored first, so a click during the rest of this method already acts on the new order.
        orderInfo = order;
        // Two decimals with at least one integer digit: 12.5 shows as "12.50" and 0 as "0.00".
        DecimalFormat money = new DecimalFormat("0.00");
        String rmb = getString(R.string.main_rmb);
        int status = order.getStatus();
        // Statuses 0 to 3 each have their own text; any other value, such as 4, is shown as
        // canceled.
        switch (status) {
            case 0:
                orderStatusTv.setText(R.string.wait_pay);
                orderStatusTipsTv.setText(R.string.mall_order_tips_wait_pay);
                break;
            case 1:
                orderStatusTv.setText(R.string.to_be_sent);
                orderStatusTipsTv.setText(R.string.mall_order_tips_to_be_sent);
                break;
            case 2:
                orderStatusTv.setText(R.string.sent_out);
                orderStatusTipsTv.setText(R.string.mall_order_tips_sent_out);
                break;
            case 3:
                orderStatusTv.setText(R.string.mall_order_completed);
                orderStatusTipsTv.setText(R.string.mall_order_tips_completed);
                break;
            default:
                orderStatusTv.setText(R.string.canceled);
                orderStatusTipsTv.setText(R.string.mall_order_tips_canceled);
                break;
        }
        // The deadline shows only for an unpaid order with a deadline that is not null or blank;
        // any other case hides it, so a paid order loses a deadline shown earlier.
        if (status == 0 && !StringUtils.isTrimEmpty(order.getPayDeadline())) {
            payDeadlineTv.setVisibility(View.VISIBLE);
            payDeadlineTv.setText(getString(R.string.mall_order_pay_deadline, order.getPayDeadline()));
        } else {
            payDeadlineTv.setVisibility(View.GONE);
        }
        receiverNameTv.setText(getString(R.string.mall_order_receiver, order.getReceiverName()));
        receiverPhoneTv.setText(order.getTel());
        receiverAddressTv.setText(order.getAddress());
        // setNewInstance replaces the adapter's whole product list with the order's products.
        productAdapter.setNewInstance(order.getProducts());
        goodsTotalPriceTv.setText(rmb + money.format(order.getTotalPrice()));
        trafficCostTv.setText(rmb + money.format(order.getPostFee()));
        // The same payment amount is labelled as the amount due while unpaid and as the actual
        // payment otherwise.
        actualPaymentNameTv.setText(status == 0 ? R.string.mall_need_payment : R.string.mall_actual_payment);
        actualPaymentTv.setText(rmb + money.format(order.getPayment()));
        orderIdTv.setText(getString(R.string.mall_order_id, order.getId() + ""));
        createTimeTv.setText(getString(R.string.mall_order_create_time, order.getCreateTime()));
        // The pay way, pay time and transaction number lines each hide themselves when their value
        // is blank.
        showLine(payWayLayout, payWayTv, R.string.mall_order_pay_way, order.getPayWay());
        showLine(payTimeLayout, payTimeTv, R.string.mall_order_pay_time, order.getPayTime());
        showLine(transactionNoLayout, transactionNoTv, R.string.mall_order_transaction_no, order.getTransactionNo());
        // The logistics texts are set only for sent and completed orders; for other statuses
        // showActions hides the whole block, so old text never shows.
        if (status == 2 || status == 3) {
            // A blank latest record is replaced by the "no logistics" text, while the time is
            // shown as it comes.
            latestLogisiticsInfoTv.setText(StringUtils.isTrimEmpty(order.getLatestExpressInfo())
                    ? getString(R.string.mall_order_no_logistics) : order.getLatestExpressInfo());
            latestLogisiticsTimeTv.setText(order.getLatestExpressTime());
        }
        // Runs after the views are filled so the visible buttons match the status just shown.
        showActions(status);
    }

    /**
     * A line of the payment block is shown only when the order has a value for it (an unpaid order
     * has none).
     */
    private void showLine(LinearLayout layout, TextView textView, int format, String value) {
        // For example, an unpaid order with a null pay time hides the whole pay time row, label
        // included.
        if (StringUtils.isTrimEmpty(value)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            textView.setText(getString(format, value));
        }
    }

    /**
     * Status 0 shows pay (twice, as the option and the bottom button), cancel and customer
     * service; 1 shows customer service and refund; 2 shows logistics, confirm receipt and
     * customer service; 3 shows logistics and customer service; values of 4 and above show only
     * customer service; values below 0 show nothing.
     */
    private void showActions(int status) {
        // Only sent and completed orders have logistics to look at.
        boolean sent = status == 2 || status == 3;
        logisiticsInfoLayout.setVisibility(sent ? View.VISIBLE : View.GONE);
        if (status == 0) {
            orderStatusOptionTv.setVisibility(View.VISIBLE);
            orderStatusOptionTv.setText(R.string.mall_pay_rightnow);
        } else if (sent) {
            orderStatusOptionTv.setVisibility(View.VISIBLE);
            orderStatusOptionTv.setText(R.string.mall_view_logistics);
        } else {
            orderStatusOptionTv.setVisibility(View.GONE);
        }
        // Customer service stays reachable for every real status, canceled ones included; only the
        // -1 used before loading hides it.
        customerServiceTv.setVisibility(status < 0 ? View.GONE : View.VISIBLE);
        cancelOrderTv.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        payRightnowTv.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        applyRefundTv.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        confirmReceiptTv.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows an order confirmation screen for products held in the application-wide shopping cart, and
 * submits the order once a delivery address is set. initView reads the order id and source type
 * from the launching Intent and shows the cart's products and total. initListener then fetches the
 * first saved address and the postage rules, and postage may raise the payable amount. An address
 * bean posted on EventBus can later replace the address, and it writes the same addressId that
 * submission checks. Submitting calls one of two order-creation endpoints, chosen by sourceType,
 * and a successful reply opens MainActivity and then the checkout screen.
 */
package com.renvovio.sport.module.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallConfirmOrderProductListAdapter;
import com.renvovio.sport.adapter.ShoppingCart;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallAddressListInfo;
import com.renvovio.sport.bean.MallCreateOrderFromShoppingCarParams;
import com.renvovio.sport.bean.MallOrderCreateInfo;
import com.renvovio.sport.bean.MallPostageInfo;
import com.renvovio.sport.bean.MallShoppingCarInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.submit_order_btn)
    Button submitOrderBtn;
    @BindView(R.id.actual_payment_tv)
    TextView actualPaymentTv;
    @BindView(R.id.product_recycler_view)
    RecyclerView productRecyclerView;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.postage_tv)
    TextView postageTv;
    @BindView(R.id.postage_tips_tv)
    TextView postageTipsTv;

    /**
     * Read from the launching extras, and sent as the orderId parameter by both create requests;
     * it stays 0 when no extras are present, because Bundle.getLong falls back to 0 for an absent
     * key.
     */
    private long orderId;
    /**
     * A value of 0 means no address is selected, and onViewClicked then refuses to submit. It is
     * set by showAddress from the first listed address, and by onEvent when another address is
     * posted.
     */
    private long addressId;
    private ShoppingCart shoppingCart;
    private MallPostageInfo postageInfo;
    /**
     * Starts at 1 but is overwritten whenever extras exist. If the extras lack "sourceType",
     * getInt yields 0, which matches neither submit branch, so tapping submit with an address
     * selected then does nothing.
     */
    private int sourceType = 1;
    private MallConfirmOrderProductListAdapter productAdapter;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_confirm_order;
    }

    @Override
    public void initView() {
        // The subscription made here lets onEvent receive address selections, and onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            orderId = bundle.getLong("orderId");
            sourceType = bundle.getInt("sourceType");
        }
        // The cart is dereferenced on the following lines without a null check, so it must already
        // be set on the application before this screen opens.
        shoppingCart = GallopSportApplication.getInstance().getAdapter();
        header.setTitle(R.string.confirm_order);
        Logger.d("money: " + shoppingCart.getTotalPrice());
        // "#.##" prints at most two decimals and drops trailing zeros; for example 30.0 shows as
        // "30" and 12.50 as "12.5".
        NumberFormat formater = new DecimalFormat("#.##");
        // Actual payment starts equal to the cart total; loadPostage overwrites it with total plus
        // fee when postage is charged.
        actualPaymentTv.setText(StringUtils.getString(R.string.main_rmb) + formater.format(shoppingCart.getTotalPrice()));
        totalPriceTv.setText(StringUtils.getString(R.string.main_rmb) + formater.format(shoppingCart.getTotalPrice()));
        productRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.division_line));
        productRecyclerView.addItemDecoration(divider);
        productAdapter = new MallConfirmOrderProductListAdapter();
        productRecyclerView.setAdapter(productAdapter);
        productAdapter.setNewInstance(shoppingCart.getProducts());
    }

    @Override
    public void initListener() {
        // Both requests run concurrently. Only the address request drives the loading indicator,
        // and each callback updates separate views.
        loadAddressList();
        loadPostage();
    }

    @OnClick({R.id.submit_order_btn, R.id.address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_order_btn:
                Logger.d("submit: " + addressId + "\t" + "sourceType: " + sourceType);
                // addressId 0 is the "no address" sentinel; the request is never sent without a
                // real address id.
                if (addressId != 0) {
                    // Source 1 sends one product's details taken from element 0 of the cart, so it
                    // needs a non-empty product list. Source 2 sends only the order and address
                    // ids, so it needs no product check.
                    if (sourceType == 1) {
                        if (shoppingCart.getProducts() != null && !shoppingCart.getProducts().isEmpty()) {
                            createOrder();
                        }
                    } else if (sourceType == 2) {
                        createOrderFromCart();
                    }
                } else {
                    ToastUtils.showToast(R.string.please_select_a_delivery_address);
                }
                break;
            case R.id.address_layout:
                Bundle bundle = new Bundle();
                // The current selection, which may be 0, is passed so the list screen receives it;
                // a choice made there returns through onEvent.
                bundle.putLong("addressId", addressId);
                openActivityWithBundle(MallAddressListActivity.class, bundle);
                break;
        }
    }

    private void loadAddressList() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Only the first page of up to 20 addresses is requested, and showAddress uses just its
        // first entry as the default.
        params.put("page", "1");
        params.put("pageSize", "20");
        // The sign is computed from the parameters already in the map, so it is added after every
        // other parameter.
        params.put("sign", SignUtils.sign("/mall/address/list/", params));
        api.getMallAddressList(params).enqueue(new ApiCallback<MallAddressListInfo>() {
            @Override
            public void onSuccess(String msg, MallAddressListInfo data) {
                // Views are updated only while the activity is not finishing, so a late reply
                // after the user leaves changes nothing.
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    showAddress(data);
                    dismissLoading();
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    dismissLoading();
                }
            }
        });
    }

    private void loadPostage() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/mall/config/postFee/", params));
        api.getMallPostFee(params).enqueue(new ApiCallback<MallPostageInfo>() {
            @Override
            public void onSuccess(String msg, MallPostageInfo data) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    postageInfo = data;
                    // An isPostFree of 0 means postage rules apply; any other value shows zero
                    // postage and a free-shipping tip. Example with threshold 99 and fee 10: a
                    // total of 80 shows postage "10" and actual payment "90", while a total of 120
                    // shows postage "0.00" and leaves payment at 120.
                    if (postageInfo.getIsPostFree() == 0) {
                        if (shoppingCart.getTotalPrice() >= data.getFreePostThreshold()) {
                            postageTv.setText(StringUtils.getString(R.string.main_rmb) + "0.00");
                            // The threshold is concatenated as a raw number, not through the
                            // "#.##" formatter used for the fee.
                            postageTipsTv.setText("购物满" + StringUtils.getString(R.string.main_rmb) + postageInfo.getFreePostThreshold() + "已免运费");
                        } else {
                            DecimalFormat formater = new DecimalFormat("#.##");
                            postageTv.setText(StringUtils.getString(R.string.main_rmb) + formater.format(data.getPostFee()));
                            actualPaymentTv.setText(StringUtils.getString(R.string.main_rmb) + formater.format(shoppingCart.getTotalPrice() + data.getPostFee()));
                            postageTipsTv.setText("购物满" + StringUtils.getString(R.string.main_rmb) + postageInfo.getFreePostThreshold() + "即可免运费");
                        }
                    } else {
                        postageTv.setText(StringUtils.getString(R.string.main_rmb) + "0.00");
                        postageTipsTv.setText("全场包邮");
                    }
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private void showAddress(MallAddressListInfo data) {
        // An empty list shows the add-address prompt and hides phone and detail. addressId is left
        // as it was, which is 0 on first load.
        if (data.getAddressList().size() < 1) {
            receiverNameTv.setText(R.string.check_stand_add_delivery_address);
            phoneNumberTv.setVisibility(View.GONE);
            detailAddressTv.setVisibility(View.GONE);
        } else {
            MallAddressListInfo.AddressListBean firstAddress = (MallAddressListInfo.AddressListBean) data.getAddressList().get(0);
            receiverNameTv.setText("收货人:" + firstAddress.getReceiverName());
            phoneNumberTv.setVisibility(View.VISIBLE);
            phoneNumberTv.setText(firstAddress.getTel());
            detailAddressTv.setVisibility(View.VISIBLE);
            // Joins the non-blank parts with single spaces and skips blank ones. For example,
            // province "A", a blank city, district "C" and address "D" give "A C D". A blank
            // province with a city present gives a leading space.
            detailAddressTv.setText((StringUtils.isTrimEmpty(firstAddress.getProvinceName()) ? "" : firstAddress.getProvinceName())
                    + (StringUtils.isTrimEmpty(firstAddress.getCityName()) ? "" : " " + firstAddress.getCityName())
                    + (StringUtils.isTrimEmpty(firstAddress.getDistrictName()) ? "" : " " + firstAddress.getDistrictName())
                    + (StringUtils.isTrimEmpty(firstAddress.getAddress()) ? "" : " " + firstAddress.getAddress()));
            // Making the first address the default is what enables submit without the user opening
            // the address list.
            addressId = firstAddress.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallAddressListInfo.AddressListBean addressListBean) {
        Logger.d("onEvent: " + addressListBean.getId());
        if (addressListBean.getId() == 0) {
            receiverNameTv.setText(R.string.check_stand_add_delivery_address);
            addressId = 0;
            phoneNumberTv.setVisibility(View.GONE);
            detailAddressTv.setVisibility(View.GONE);
        } else {
            receiverNameTv.setText("收货人:" + addressListBean.getReceiverName());
            phoneNumberTv.setVisibility(View.VISIBLE);
            phoneNumberTv.setText(addressListBean.getTel());
            detailAddressTv.setVisibility(View.VISIBLE);
            detailAddressTv.setText((StringUtils.isTrimEmpty(addressListBean.getProvinceName()) ? "" : addressListBean.getProvinceName())
                    + (StringUtils.isTrimEmpty(addressListBean.getCityName()) ? "" : " " + addressListBean.getCityName())
                    + (StringUtils.isTrimEmpty(addressListBean.getDistrictName()) ? "" : " " + addressListBean.getDistrictName())
                    + (StringUtils.isTrimEmpty(addressListBean.getAddress()) ? "" : " " + addressListBean.getAddress()));
            addressId = addressListBean.getId();
        }
    }

    /**
     * 以首个商品确认订单
     */
    private void createOrder() {
        // Besides the first product's id, specification, quantity and price, the order and address
        // ids are sent. On success the new order's id and payment are forwarded to the checkout
        // screen.
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("orderId", orderId + "");
        params.put("productId", ((MallShoppingCarInfo.ShoppingCarProductBean) shoppingCart.getProducts().get(0)).getProductId() + "");
        params.put("productSpecificationId", ((MallShoppingCarInfo.ShoppingCarProductBean) shoppingCart.getProducts().get(0)).getProductSpecificationId() + "");
        params.put("num", ((MallShoppingCarInfo.ShoppingCarProductBean) shoppingCart.getProducts().get(0)).getNum() + "");
        params.put("addressId", addressId + "");
        params.put("price", ((MallShoppingCarInfo.ShoppingCarProductBean) shoppingCart.getProducts().get(0)).getPrice() + "");
        params.put("sign", SignUtils.sign("/mall/order/create/", params));
        api.createMallOrder(params).enqueue(new ApiCallback<MallOrderCreateInfo>() {
            @Override
            public void onSuccess(String msg, MallOrderCreateInfo data) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    dismissLoading();
                    // MainActivity is opened first and the checkout screen second, both from this
                    // screen.
                    MallConfirmOrderActivity.this.openActivity(MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", data.getId());
                    bundle.putDouble("money", data.getPayment());
                    // Source 3 identifies entry from this screen; the order list passes 1 for the
                    // same checkout screen.
                    bundle.putInt("source", 3);
                    MallConfirmOrderActivity.this.openActivityWithBundle(MallCheckstandActivity.class, bundle);
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * 从购物车中确认订单
     */
    private void createOrderFromCart() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("orderId", orderId + "");
        params.put("addressId", addressId + "");
        params.put("sign", SignUtils.sign("/mall/order/create/cart/", params));
        // The order and address ids travel twice: as signed query parameters and inside the
        // request body object.
        api.createMallOrderFromCart(params,new MallCreateOrderFromShoppingCarParams(orderId,addressId)).enqueue(new ApiCallback<MallOrderCreateInfo>() {
            @Override
            public void onSuccess(String msg, MallOrderCreateInfo data) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    dismissLoading();
                    MallConfirmOrderActivity.this.openActivity(MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", data.getId());
                    bundle.putDouble("money", data.getPayment());
                    bundle.putInt("source", 3);
                    MallConfirmOrderActivity.this.openActivityWithBundle(MallCheckstandActivity.class, bundle);
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (!MallConfirmOrderActivity.this.isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }
            }
        });
    }
}

/*
 * Shows one product fetched by the "productId" extra and lets a logged-in user open the cart, add
 * a specification to it, or buy one piece at once. loadProductDetail fills the views and keeps the
 * product in productInfo; each add or buy tap fetches the specifications again and lists them in a
 * dialog, and the pick goes to addToCart or buyNow. buyNow asks the server for an order id, then
 * replaces the contents of the application-wide ShoppingCart before opening the confirm-order
 * screen, which reads that cart. Every failed request ends in showFailure.
 */
package com.renvovio.sport.module.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ShoppingCart;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallAddToShoppingCarParams;
import com.renvovio.sport.bean.MallProductDetailInfo;
import com.renvovio.sport.bean.MallShoppingCarInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;
import java.util.List;

/**
 * One mall product: picture, name, price and description, with the cart, add-to-cart and buy-now
 * buttons. Adding and buying first ask for a specification; all three need login. Buying fills the
 * application cart with this one product and opens the confirm-order screen with sourceType 1.
 */
public class MallProductDetailActivity extends BaseActivity {

    /**
     * These views are looked up by id in initView, not bound by annotation.
     */
    HeaderView header;
    ImageView productIv;
    TextView productNameTv;
    TextView productPriceTv;
    TextView productDescTv;

    /**
     * Stays 0 when the intent has no extras; every request for this product is built from it.
     */
    private long productId;
    /**
     * Null until the detail load succeeds; buyNow then passes a null name and picture into the
     * cart.
     */
    private MallProductDetailInfo productInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_product_detail;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getLong("productId");
        }
        header = findViewById(R.id.header);
        productIv = findViewById(R.id.iv_product);
        productNameTv = findViewById(R.id.tv_product_name);
        productPriceTv = findViewById(R.id.tv_product_price);
        productDescTv = findViewById(R.id.tv_product_desc);
        header.setTitle(R.string.mall_product_detail);
    }

    @Override
    protected void initData() {
        // All three buttons share one handler that switches on the view id, so the login check in
        // it covers all of them.
        findViewById(R.id.tv_shopping_car).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_add_shopping_car).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_buy_now).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initListener() {
        loadProductDetail();
    }

    public void onViewClicked(View view) {
        // A user who is not logged in is sent to login for every button, opening the cart
        // included.
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_shopping_car:
                openActivity(MallShoppingCarActivity.class);
                break;
            case R.id.tv_add_shopping_car:
                loadSpecifications(false);
                break;
            case R.id.tv_buy_now:
                loadSpecifications(true);
                break;
        }
    }

    private void loadProductDetail() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signed path holds the product id and has no trailing slash, for example
        // "/products/57".
        params.put("sign", SignUtils.sign("/products/" + productId, params));
        api.getProductDetail(productId, params).enqueue(new ApiCallback<MallProductDetailInfo>() {
            @Override
            public void onSuccess(String msg, MallProductDetailInfo data) {
                if (isFinishing()) return;
                dismissLoading();
                if (data != null) {
                    productInfo = data;
                    ImageLoader.loadImage(context, data.getPic(), productIv);
                    productNameTv.setText(data.getName());
                    // The price is appended as it comes from the server, not passed through the
                    // two-decimal format the order screens use.
                    productPriceTv.setText(getString(R.string.main_rmb) + data.getPrice());
                    productDescTv.setText(data.getDescription());
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                showFailure(errorCode, msg);
            }
        });
    }

    /**
     * Loads the product's specifications and lets the user pick one; the pick goes to the cart or,
     * for buy now, to a new order.
     */
    private void loadSpecifications(final boolean buyNow) {
        // Specifications are fetched again on each tap, so the dialog always lists the server's
        // current choices.
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/products/" + productId + "/specifications", params));
        api.getProductSpecifications(productId, params).enqueue(new ApiCallback<List<MallProductDetailInfo.SpecificationsBean>>() {
            @Override
            public void onSuccess(String msg, List<MallProductDetailInfo.SpecificationsBean> specs) {
                if (isFinishing()) return;
                dismissLoading();
                // With no specification to choose, only the server's message is shown and no
                // dialog opens.
                if (specs == null || specs.isEmpty()) {
                    ToastUtils.showToast(msg);
                    return;
                }
                // Each entry is the name, two spaces, the currency text and the price; a spec "L"
                // at 59 becomes "L  " followed by the currency text and "59".
                String[] names = new String[specs.size()];
                for (int i = 0; i < specs.size(); i++) {
                    names[i] = specs.get(i).getName() + "  " + getString(R.string.main_rmb) + specs.get(i).getPrice();
                }
                // The items are built in the order of specs, so the index which picks the matching
                // specification.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.mall_choose_specification)
                        .setItems(names, (dialog, which) -> {
                            if (buyNow) {
                                buyNow(specs.get(which));
                            } else {
                                addToCart(specs.get(which));
                            }
                        })
                        .show();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                showFailure(errorCode, msg);
            }
        });
    }

    private void addToCart(MallProductDetailInfo.SpecificationsBean spec) {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Only the query params are signed; the product, specification and quantity travel in the
        // request body.
        params.put("sign", SignUtils.sign("/mall/cart/add/", params));
        // Adds a single piece of the chosen specification.
        api.addMallCart(params, new MallAddToShoppingCarParams(productId, spec.getId(), 1)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(R.string.mall_add_shopping_car_success);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                showFailure(errorCode, msg);
            }
        });
    }

    /**
     * Asks the server for the order id of a one-piece purchase of this specification, then hands the
     * product to the confirm-order screen through the application cart.
     */
    private void buyNow(MallProductDetailInfo.SpecificationsBean spec) {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Product, specification and quantity go into the params before signing, so all three are
        // covered by the signature.
        params.put("productId", productId + "");
        params.put("productSpecificationId", spec.getId() + "");
        params.put("num", "1");
        params.put("sign", SignUtils.sign("/mall/order/check/", params));
        api.getMallOrderCheck(params).enqueue(new ApiCallback<Long>() {
            @Override
            public void onSuccess(String msg, Long orderId) {
                if (isFinishing()) return;
                dismissLoading();
                // Without an order id the server's message is shown and the user stays on this
                // screen.
                if (orderId == null) {
                    ToastUtils.showToast(msg);
                    return;
                }
                // The confirm-order screen reads its products from this application-wide cart, so
                // it is cleared first to hold only this one piece; the quantity "1" matches the
                // num sent above.
                ShoppingCart cart = GallopSportApplication.getInstance().getAdapter();
                cart.getProducts().clear();
                cart.getProducts().add(new MallShoppingCarInfo.ShoppingCarProductBean(productId, spec.getId(), "1", spec.getPrice(),
                        productInfo == null ? null : productInfo.getName(), spec.getName(), productInfo == null ? null : productInfo.getPic()));
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                // sourceType 1 marks a buy-now order; the cart screen sends 2 for a cart
                // settlement.
                bundle.putInt("sourceType", 1);
                openActivityWithBundle(MallConfirmOrderActivity.class, bundle);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                showFailure(errorCode, msg);
            }
        });
    }

    /** A failed request: the loading goes, the server's message shows, a login code opens the login. */
    private void showFailure(long errorCode, String msg) {
        // A failure that arrives after the screen has closed changes nothing.
        if (isFinishing()) return;
        dismissLoading();
        ToastUtils.showToast(msg);
        handleErrorCode(errorCode);
    }
}

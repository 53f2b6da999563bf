/*
 * Shows the user's server-side cart and keeps it in step with the server. The cart is loaded into
 * the adapter on every onResume; a tap on a row opens that product, and taps on a row's check box,
 * minus, plus or delete each send one request through a CartChange callback. CartChange changes
 * the local bean only after the server accepts, then redraws the list and recomputes the total.
 * settle takes the ticked products, asks for a preorder id, copies them into the application-wide
 * ShoppingCart and opens the confirm-order screen.
 */
package com.renvovio.sport.module.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallShoppingCarListAdapter;
import com.renvovio.sport.adapter.ShoppingCart;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BatchDeleteShoppingCarProductParams;
import com.renvovio.sport.bean.MallShoppingCarChangeCountParams;
import com.renvovio.sport.bean.MallShoppingCarCheckParams;
import com.renvovio.sport.bean.MallShoppingCarInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The user's cart: tick products, change quantities, delete; the total counts the ticked products
 * only. Settling asks the server for the order id of the ticked products, puts them into the
 * application cart and opens the confirm-order screen with sourceType 2.
 */
public class MallShoppingCarActivity extends BaseActivity {

    /**
     * Found by id in initView, not bound by annotation.
     */
    HeaderView header;
    RecyclerView recyclerView;
    TextView totalPriceTv;

    /**
     * Its data list is the only local copy of the cart; the ticking, counting and deleting all
     * change the beans in it.
     */
    private MallShoppingCarListAdapter cartAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_shopping_car;
    }

    @Override
    public void initView() {
        header = findViewById(R.id.header);
        recyclerView = findViewById(R.id.recycler_view);
        totalPriceTv = findViewById(R.id.total_price_tv);
        header.setTitle(R.string.mall_shopping_car);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.division_line)));
        cartAdapter = new MallShoppingCarListAdapter();
        // Shown by the adapter whenever the list is empty, with the text replaced by the
        // empty-cart message.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.mall_shopping_car_empty);
        cartAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(cartAdapter);
        // Shows the total of an empty tick list until the cart arrives.
        showTotal();
    }

    @Override
    protected void initData() {
        cartAdapter.setOnItemClickListener(this::onItemClick);
        cartAdapter.setOnItemChildClickListener(this::onItemChildClick);
        findViewById(R.id.settle_tv).setOnClickListener(v -> settle());
    }

    /**
     * Loading is done in onResume instead, so it also runs when the user comes back to this
     * screen.
     */
    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after an order was placed, which takes its products out of the cart.
        loadCart();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes the adapter's list, and the id goes under the same "productId" key
        // that the product screen reads.
        bundle.putLong("productId", cartAdapter.getData().get(position).getProductId());
        openActivityWithBundle(MallProductDetailActivity.class, bundle);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MallShoppingCarInfo.ShoppingCarProductBean product = cartAdapter.getData().get(position);
        // The count is stored as a string; a value that does not parse counts as 1.
        int num = parseNum(product.getNum());
        switch (view.getId()) {
            case R.id.cb_check:
                // A ticked product (1) becomes 0; any other value becomes 1.
                checkProduct(product, product.getChecked() == 1 ? 0 : 1);
                break;
            case R.id.tv_minus:
                // One piece is the least; deleting is its own button.
                if (num > 1) {
                    changeCount(product, num - 1);
                }
                break;
            case R.id.tv_plus:
                // No upper limit is applied here; the server accepts or refuses the new count.
                changeCount(product, num + 1);
                break;
            case R.id.tv_delete:
                deleteProduct(product);
                break;
        }
    }

    /**
     * "3" gives 3, while null, "" or "abc" throw NumberFormatException and give 1.
     */
    private static int parseNum(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private List<MallShoppingCarInfo.ShoppingCarProductBean> checkedProducts() {
        // Ticked means checked equals 1; the list keeps the adapter's order.
        List<MallShoppingCarInfo.ShoppingCarProductBean> checked = new ArrayList<>();
        for (MallShoppingCarInfo.ShoppingCarProductBean product : cartAdapter.getData()) {
            if (product.getChecked() == 1) {
                checked.add(product);
            }
        }
        return checked;
    }

    /**
     * The total of the ticked products, reckoned as the confirm-order screen reckons its cart.
     */
    private void showTotal() {
        // A fresh ShoppingCart is used only to reckon the sum, so the application-wide cart is
        // left as it is.
        ShoppingCart ticked = new ShoppingCart();
        ticked.getProducts().addAll(checkedProducts());
        // The sum is shown with two decimals, for example 25.5 as "25.50", inside the total text.
        totalPriceTv.setText(getString(R.string.mall_total_price, new DecimalFormat("0.00").format(ticked.getTotalPrice())));
    }

    private void loadCart() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/mall/cart/", params));
        api.getMallCart(params).enqueue(new ApiCallback<MallShoppingCarInfo>() {
            @Override
            public void onSuccess(String msg, MallShoppingCarInfo data) {
                if (isFinishing()) return;
                // A response without a cart or without products empties the list, which shows the
                // empty view, and the total is recomputed for the new list.
                cartAdapter.setNewInstance(data == null || data.getProducts() == null ? new ArrayList<>() : data.getProducts());
                showTotal();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) return;
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }

    private void checkProduct(final MallShoppingCarInfo.ShoppingCarProductBean product, final int checked) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/mall/cart/check/", params));
        // The bean's flag changes only once the server accepts, inside apply.
        api.checkMallCart(params, new MallShoppingCarCheckParams(product.getProductSpecificationId(), checked)).enqueue(new CartChange() {
            @Override
            void apply() {
                product.setChecked(checked);
            }
        });
    }

    private void changeCount(final MallShoppingCarInfo.ShoppingCarProductBean product, final int num) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/mall/cart/update/", params));
        api.updateMallCartCount(params, new MallShoppingCarChangeCountParams(product.getProductSpecificationId(), num)).enqueue(new CartChange() {
            @Override
            void apply() {
                // The count is written back as a string, the form parseNum reads it in.
                product.setNum(num + "");
            }
        });
    }

    private void deleteProduct(final MallShoppingCarInfo.ShoppingCarProductBean product) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/mall/cart/batchRemove/", params));
        // The batch removal is sent a list holding just this one specification id.
        api.batchRemoveMallCart(params, new BatchDeleteShoppingCarProductParams(Collections.singletonList(product.getProductSpecificationId()))).enqueue(new CartChange() {
            @Override
            void apply() {
                // Removes the bean from the adapter's list; the redraw after apply takes the row
                // off the screen.
                cartAdapter.getData().remove(product);
            }
        });
    }

    /**
     * A cart change that the server accepted is applied to the list and the total; a refused one
     * redraws the list as it was (a tapped box springs back).
     */
    private abstract class CartChange extends ApiCallback {
        /**
         * Runs only on success, before the redraw and the new total, so the total always counts
         * what the server accepted.
         */
        abstract void apply();

        @Override
        public void onSuccess(String msg, Object data) {
            if (isFinishing()) return;
            apply();
            cartAdapter.notifyDataSetChanged();
            showTotal();
        }

        @Override
        public void onFail(long errorCode, String msg) {
            if (isFinishing()) return;
            cartAdapter.notifyDataSetChanged();
            ToastUtils.showToast(msg);
            handleErrorCode(errorCode);
        }
    }

    private void settle() {
        // The ticked products are taken now, and this same list is what later goes into the
        // application cart.
        final List<MallShoppingCarInfo.ShoppingCarProductBean> checked = checkedProducts();
        if (checked.isEmpty()) {
            ToastUtils.showToast(R.string.mall_settle_nothing_checked);
            return;
        }
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The request carries only the common params and the signature, no product ids.
        params.put("sign", SignUtils.sign("/mall/cart/preorder/", params));
        api.getMallCartPreorderId(params).enqueue(new ApiCallback<Long>() {
            @Override
            public void onSuccess(String msg, Long orderId) {
                if (isFinishing()) return;
                dismissLoading();
                // Without an order id the server's message is shown and the cart stays open.
                if (orderId == null) {
                    ToastUtils.showToast(msg);
                    return;
                }
                // The confirm-order screen reads its products from this shared cart, so it is
                // emptied and then filled with the ticked products only.
                ShoppingCart cart = GallopSportApplication.getInstance().getAdapter();
                cart.getProducts().clear();
                cart.getProducts().addAll(checked);
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                // sourceType 2 marks a cart settlement, against 1 for buying from the product
                // screen.
                bundle.putInt("sourceType", 2);
                openActivityWithBundle(MallConfirmOrderActivity.class, bundle);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }
}

/*
 * Lists the coupons that the server allows for one order and hands the tapped one back to the
 * caller. Scope and amount come from the starting intent and are added to the common signed
 * parameters, and the request is sent once when the page opens; its reply fills the adapter.
 * Tapping a row posts that coupon bean on the default EventBus and closes the page, so the
 * receiving screen must already be registered as a subscriber.
 */
package com.renvovio.sport.module.my;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CouponListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MyCouponListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 选择优惠券：按 scope 和订单金额 amount 取可用的券，点选后通过 EventBus 交回支付页
 */
public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CouponListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_header_list;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_choose_coupon);
        adapter = new CouponListAdapter();
        // 列表里的券都在这里选用，不显示“去使用”
        adapter.setCouponType(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Scope falls back to 1 when the caller sets no extra, and the int becomes a string
        // because every request parameter is a string.
        params.put("scope", getIntent().getIntExtra("scope", 1) + "");
        // Amount is passed through as the caller's string, and it is null when that extra is
        // absent.
        params.put("amount", getIntent().getStringExtra("amount"));
        // The sign is computed over the map as it stands, so it is added last, once every other
        // parameter is in place.
        params.put("sign", SignUtils.sign("/my/order/coupon/list/", params));
        ApiClient.getInstance().create(ApiService.class).getMyCouponOrderList(params).enqueue(new ApiCallback<MyCouponListInfo>() {
            @Override
            public void onSuccess(String msg, MyCouponListInfo data) {
                // A null payload leaves the list as it was, which on this single load means empty.
                if (data != null) {
                    adapter.setNewInstance(data.getUserCouponList());
                }
            }

            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // The post is not sticky, so only subscribers registered at this moment receive the
            // coupon; finishing right after returns the user to that screen.
            EventBus.getDefault().post(adapter.getItem(position));
            finish();
        });
    }
}

/*
 * Shows the user's mall addresses in a pull-to-refresh list and opens MallAddressDetailActivity
 * from a row or the add button. loadAddressList runs on every onResume and on each swipe, so
 * returning from the detail screen reloads the list. A row click passes the tapped address id to
 * the detail screen; the add button opens it without one.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.adapter.MallAddressListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallAddressListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.mall.MallAddressDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

import java.util.HashMap;

/**
 * 地址管理
 *
 */
public class MallAddressManagerActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.add_address_btn)
    Button addAddressBtn;

    private MallAddressListAdapter addressAdapter;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_address_manager;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_address_title);
        swipeLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_ff3f4e93));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addressAdapter = new MallAddressListAdapter();
        // Registers the set-default checkbox of each row as a child-click target.
        addressAdapter.addChildClickViewIds(R.id.set_default_cb);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2.0f), ColorUtils.getColor(R.color.color_fff2f4f7)));
        // The empty view stands in for the list when setNewInstance receives no entries.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
        addressAdapter.setEmptyView(emptyView);
        addressAdapter.setEmptyViewStyle(2);
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the detail screen closes and this screen
        // resumes.
        loadAddressList();
    }

    @OnClick(R.id.add_address_btn)
    public void onViewClicked() {
        // Opens the detail screen with no addressId extra.
        openActivity(MallAddressDetailActivity.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        // A pull-down reruns the same request that onResume makes.
        swipeLayout.setOnRefreshListener(() -> refreshAddressList());
        addressAdapter.setOnItemClickListener((adapter, view, position) -> onAddressItemClick(adapter, view, position));
    }

    private void loadAddressList() {
        // The swipe gesture already shows the spinner, so it is switched on here only for loads
        // started elsewhere, such as onResume.
        if (!swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        // Only the first page of up to 20 addresses is requested; nothing here loads further
        // pages.
        map.put("page", "1");
        map.put("pageSize", "20");
        map.put("sign", SignUtils.sign("/mall/address/list/", map));
        apiService.getMallAddressList(map).enqueue(new ApiCallback<MallAddressListInfo>() {
            @Override
            public void onSuccess(String message, MallAddressListInfo mallAddressListInfo) {
                // Results arriving after the activity starts finishing are ignored. Otherwise the
                // adapter's data is replaced wholesale and the spinner stops.
                if (!isFinishing()) {
                    addressAdapter.setNewInstance(mallAddressListInfo.getAddressList());
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(long code, String message) {
                if (!isFinishing()) {
                    dismissLoading();
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    private void refreshAddressList() {
        loadAddressList();
    }

    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's bean supplies the id, which is sent as a long under addressId.
        MallAddressListInfo.AddressListBean dataBean = (MallAddressListInfo.AddressListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("addressId", dataBean.getId());
        openActivityWithBundle(MallAddressDetailActivity.class, bundle);
    }
}

/*
 * Shows the user's saved mall addresses in a pull-to-refresh list and lets them pick one, edit one
 * or add a new one. The id passed in the "addressId" extra marks the current choice in the
 * adapter. Choices are reported through the default EventBus. The list is fetched again on every
 * resume, so coming back from the detail screen after adding or editing shows the new data. Only
 * the first page of up to 20 addresses is ever requested.
 */
package com.renvovio.sport.module.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallAddressListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallAddressListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Address picker. On exit it always hands one AddressListBean to EventBus.getDefault().k: the loaded row
 * whose id equals selectedAddressId, or a new bean with id 0 when the list is empty or that id is
 * not in it.
 */
public class MallAddressListActivity extends BaseActivity {

    @BindView(R.id.btn_add_address)
    Button addAddressBtn;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MallAddressListAdapter addressAdapter;
    private View emptyView;
    /**
     * Starts as the id from the launching intent, or 0 when there are no extras. A row click
     * overwrites it. onDestroy looks it up in the loaded data.
     */
    private long selectedAddressId;

    /**
     * Builds the shared request parameters and adds a fixed page 1 of size 20. The sign entry is
     * added last, so the signature is computed over the paging fields too.
     */
    private void loadAddressList(){
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        final HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("page", "1");
        params.put("pageSize", "20");
        params.put("sign", SignUtils.sign("/mall/address/list/", params));
        apiService.getMallAddressList(params).enqueue(new ApiCallback<MallAddressListInfo>() {
            @Override
            public void onSuccess(String desc, MallAddressListInfo baseBean) {
                // Responses can arrive after the screen is closing, so view updates are skipped
                // then. Both outcomes stop the pull-to-refresh spinner and the loading dialog.
                if(!MallAddressListActivity.this.isFinishing()){
                    addressAdapter.setNewInstance(baseBean.getAddressList());
                    swipeRefreshLayout.setRefreshing(false);
                    dismissLoading();
                }
            }

            @Override
            public void onFail(long status, String msg) {
                if(!MallAddressListActivity.this.isFinishing()){
                    dismissLoading();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A pull-to-refresh just reruns the same first-page request.
     */
    private void refreshAddressList(){
        loadAddressList();
    }

    /**
     * Posts the tapped row right away, then stores its id and finishes. onDestroy then finds that
     * same id in the data and posts the matching row again.
     */
    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallAddressListInfo.AddressListBean addressListBean = (MallAddressListInfo.AddressListBean)adapter.getData().get(position);
        EventBus.getDefault().post(addressListBean);
        selectedAddressId = addressListBean.getId();
        activity.finish();
    }

    /**
     * Fires for the tv_edit view registered in initView and opens the detail screen for that row's
     * id. The edited list is reloaded by onResume on return.
     */
    private void onAddressChildClick(BaseQuickAdapter adapter, View view, int position) {
        MallAddressListInfo.AddressListBean addressListBean = (MallAddressListInfo.AddressListBean)adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("addressId", addressListBean.getId());
        openActivityWithBundle(MallAddressDetailActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_address_list;
    }

    @Override
    public void initView() {
        // Without extras selectedAddressId keeps its default of 0, so onDestroy matches no row
        // unless some address has id 0.
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            selectedAddressId = bundle.getLong("addressId");
        }
        Logger.d("oldId: " + selectedAddressId);

        header.setTitle(R.string.str_my_mall_address);

        swipeRefreshLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_FF6A00));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addressAdapter = new MallAddressListAdapter();
        addressAdapter.addChildClickViewIds(R.id.tv_edit);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2.0F), ColorUtils.getColor(R.color.border)));
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_no_data, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.str_address_empty);
        addressAdapter.setEmptyView(emptyView);

        addressAdapter.setSelectMode(1);
        addressAdapter.setSelectedId(selectedAddressId);
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setOnRefreshListener(() -> refreshAddressList());
        addressAdapter.setOnItemClickListener((adapter, view, position) -> onAddressItemClick(adapter, view, position));
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> onAddressChildClick(adapter, view, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and on each return from another screen, such as the detail
        // screen opened for add or edit.
        loadAddressList();
    }

    @OnClick(R.id.btn_add_address)
    public void onViewClicked() {
        openActivity(MallAddressDetailActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Example: loaded ids [5, 8] with selectedAddressId 8 give oldIndex 1, and that row is
        // posted. With selectedAddressId 3, oldIndex stays -1 and a new bean with id 0 is posted.
        // If the list never loaded, the data is empty and the id-0 bean is posted. The loop does
        // not break, so when ids repeat the last match wins.
        if(addressAdapter.getData().size() <= 0){
            EventBus.getDefault().post(new MallAddressListInfo.AddressListBean(0L));
        }else{
            int oldIndex = -1;
            for(int i = 0; i < addressAdapter.getData().size(); i++){
                if(addressAdapter.getData().get(i).getId() == selectedAddressId){
                    oldIndex = i;
                }
            }
            Logger.d("oldIndex: " + oldIndex);
            if(oldIndex == -1){
                EventBus.getDefault().post(new MallAddressListInfo.AddressListBean(0L));
            }else{
                EventBus.getDefault().post(addressAdapter.getData().get(oldIndex));
            }
        }
        super.onDestroy();
    }
}

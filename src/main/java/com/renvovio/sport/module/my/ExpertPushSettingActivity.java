/*
 * Lists the experts the user follows, with a push switch on each row, and flips one expert's push
 * state on the server. The signed list request runs once on open and fills the adapter. Tapping
 * the registered child view of a row sends the opposite of that row's stored state. The row's bean
 * changes only when the server confirms, but the row is rebound in both cases so that the switch
 * matches the bean.
 */
package com.renvovio.sport.module.my;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ExpertPushSettingAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertPushSettingInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

/**
 * 专家推送设置：关注的专家列表，逐个开关推送
 */
public class ExpertPushSettingActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ExpertPushSettingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_header_list;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_expert_push_setting);
        adapter = new ExpertPushSettingAdapter();
        // 开关的点击由列表处理，成功后才改 pushOpened
        adapter.addChildClickViewIds(2131363401);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/push/settings/", params));
        ApiClient.getInstance().create(ApiService.class).getPushSettings(params).enqueue(new ApiCallback<ExpertPushSettingInfo>() {
            @Override
            public void onSuccess(String msg, ExpertPushSettingInfo data) {
                // Without data the list keeps its current contents.
                if (data != null) {
                    adapter.setNewInstance(data.getMyFollowList());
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
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ExpertPushSettingInfo.MyFollowListBean bean = adapter.getItem(position);
            // The target is the inverse of the stored state: 1 becomes 0, and any other value
            // becomes 1.
            switchPush(bean.getPushOpened() == 1 ? 0 : 1, position, bean);
        });
    }

    /**
     * pushOpened is the requested new state, position is the row to rebind, and bean is the object
     * updated once the server agrees.
     */
    private void switchPush(int pushOpened, int position, ExpertPushSettingInfo.MyFollowListBean bean) {
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("expertId", bean.getExpertId() + "");
        map.put("openClose", pushOpened + "");
        map.put("sign", SignUtils.sign("/open/close/push/", map));
        ApiClient.getInstance().create(ApiService.class).switchPush(map).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object response) {
                // The bean is changed in place, so the adapter's own item now holds the new state
                // and rebinding the position shows it.
                bean.setPushOpened(pushOpened);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(long code, String message) {
                // 失败时按原状态重绑，开关回到原位
                adapter.notifyItemChanged(position);
                ToastUtils.showToast(message);
            }
        });
    }
}

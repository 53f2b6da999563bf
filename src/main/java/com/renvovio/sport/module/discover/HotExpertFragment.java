/*
 * Shows a four-column grid of hot experts for one match type and opens an expert's home page when
 * a cell is tapped. initViews reads matchType from the arguments, registers for EventBus events
 * and creates the adapter. initData then attaches that adapter to the list, so initViews must run
 * first. initListener triggers the first load. A HomepageMainHotExpertMatchTypeChangeBean carrying
 * the same match type triggers a reload. Registration is undone in onDestroyView.
 */
package com.renvovio.sport.module.discover;

import com.orhanobut.logger.Logger;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.HotExpertListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.HomepageMainHotExpertMatchTypeChangeBean;
import com.renvovio.sport.bean.HotExpertInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotExpertFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Used when no arguments are set or they lack matchType; it is also sent as the field
     * parameter.
     */
    private int matchType = 1;

    private HotExpertListAdapter adapter;

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", "热门大神");
        MobclickAgent.onEventObject(getSafeContext(), "expert9", map);
        MobclickAgent.onEvent(getSafeContext(), "expert7");
        HotExpertInfo.DoyenListBean itemBean = (HotExpertInfo.DoyenListBean) adapter.getData().get(i);
        Bundle bundle = new Bundle();
        // The expert id is passed on as a string built by concatenation.
        bundle.putString("expertId", "" + itemBean.getExpertId());
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }


    /**
     * Factory that stores matchType in the arguments, where initViews reads it back.
     */
    public static HotExpertFragment newInstance(int matchType) {
        HotExpertFragment fragment = new HotExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchType", matchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            matchType = getArguments().getInt("matchType", 1);
        }
        // Four columns against a page size of 8 give two full rows when the server returns a full
        // page.
        recyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), 4));
        adapter = new HotExpertListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_expert;
    }

    @Override
    protected void initListener() {
        loadHotExperts();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomepageMainHotExpertMatchTypeChangeBean event) {
        Logger.d("onMatchTypeChange");
        // Fragments for other match types ignore the event, so only the matching one reloads.
        if (event != null && matchType == event.getMatchType()) {
            loadHotExperts();
        }
    }

    private void loadHotExperts() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> paramsMap = CommonParams.getCommonParams();
        paramsMap.put("field", matchType + "");
        paramsMap.put("page", "1");
        paramsMap.put("pageSize", "8");
        // The signature is computed after field, page and pageSize are added and before sign
        // itself is inserted, so it covers the common parameters plus those three.
        paramsMap.put("sign", SignUtils.sign("/hot/doyens/", paramsMap));
        apiService.getHotDoyens(paramsMap)
                .enqueue(new ApiCallback<HotExpertInfo>() {
                    @Override
                    public void onSuccess(String requestDataStr, HotExpertInfo data) {
                        // The response may arrive after the screen has gone, so the update is
                        // skipped when there is no activity or it is finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            adapter.setNewInstance(data.getDoyenList());
                        }
                    }

                    @Override
                    public void onFail(long errorCode, String errorMsg) {
                    }
                });
    }
}

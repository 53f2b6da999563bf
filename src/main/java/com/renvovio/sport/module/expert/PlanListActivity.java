/*
 * Shows a paged, pull-to-refresh list of recommended plans, filtered by type, sport and play type
 * read from the launching intent. initView reads the extras, picks the header title, sets up the
 * list and creates the adapter. initData then attaches the adapter and its listeners, and
 * initListener starts the first refresh. loadData sends a signed request for the current page.
 * onDataLoaded either replaces or appends the rows and uses the page size of 20 to decide whether
 * more pages exist. The activity is registered with EventBus from initView until onDestroy, so
 * goal notifications arrive as dialogs.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PlanListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanListActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private View emptyView;

    /**
     * The value "3" selects the daily-recommend titles; the value is sent to the server as the
     * "type" parameter.
     */
    private String type = "";
    /**
     * Used as 1 for football and 2 for basketball when choosing titles; it is sent as the "field"
     * parameter.
     */
    private int matchType = 1;
    /**
     * The values "1" and "2" override the header title; the value is sent as "matchSelectType".
     */
    private String playType = "";
    /**
     * Holds the page to request next. A refresh resets it to 1, and each successful load advances
     * it by one.
     */
    private int page;
    private PlanListAdapter adapter;

    private void loadData(final boolean refresh) {
        // While a refresh is running, load-more is switched off so that a scroll-triggered request
        // cannot run at the same time. The success handler turns it back on, and so does a failed
        // refresh.
        if (refresh) {
            page = 1;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            /* 设置刷新时的动画,当调用setRefreshing时为true */
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("field", matchType + "");
        params.put("type", type);
        params.put("selectedLeague", "");
        params.put("sortType", "");
        params.put("matchSelectType", playType + "");
        params.put("page", page + "");
        // Must match the threshold of 20 in onDataLoaded, which treats a shorter page as the last
        // one.
        params.put("pageSize", "20");
        // The signature covers the endpoint path and every parameter added so far. The "sign"
        // entry itself is added only afterwards, so it is not part of the signed input.
        String sign = SignUtils.sign("/plan/recommend/list/v2/", params);
        params.put("sign", sign);
        apiService.getRecommendPlanList(params)
                .enqueue(new ApiCallback<PlanInfo>() {
                    @Override
                    public void onSuccess(String message, PlanInfo info) {
                        // onDataLoaded treats a null data list as zero rows.
                        onDataLoaded(refresh, info.getData());
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(long errorCode, String message) {
                        ToastUtils.showToast(message);
                        // On failure, page is not advanced, so a retry requests the same page. A
                        // failed load-more is marked as failed so the adapter can offer a retry.
                        if (refresh) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void refreshData() {
        loadData(true);
    }

    private void loadMoreData() {
        loadData(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, which holds PlanInfo.DataBean rows.
        PlanInfo.DataBean dataBean = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("planId", "" + dataBean.getPlanId());
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    /**
     * Reached only for taps on the avatar, the one child view registered in initView. It records
     * an analytics event tagged with the plan-list source and then opens that expert's home page.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", "方案列表");
        MobclickAgent.onEventObject(context, "expert9", map);
        PlanInfo.DataBean dataBean = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("expertId", "" + dataBean.getUserId());
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }

    private void onDataLoaded(boolean refresh, List<PlanInfo.DataBean> dataList) {
        // The page counter is advanced before the size check, even when the page is empty.
        // Example: a refresh sets page to 1, a successful load makes it 2, and the next load-more
        // requests page 2.
        page++;
        int size = dataList == null ? 0 : dataList.size();
        if (refresh) {
            // A refresh replaces the whole list, even with an empty or null result, so rows from
            // earlier pages are dropped.
            adapter.setNewInstance(dataList);
        } else if (size > 0) {
            adapter.addData(dataList);
        }
        // Example: a refresh returning 12 rows calls loadMoreEnd(true) and shows no toast. A
        // load-more returning 0 rows calls loadMoreEnd(false) and shows the no-more-data toast.
        if (size < 20) {
            /* 第一页如果不够一页就不显示没有更多数据布局 */
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
            if (!refresh) {
                ToastUtils.showToast(R.string.no_more_data);
            }
        } else {
            // A full page of 20 means more rows may exist, so load-more stays available.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示进球通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        // Each event creates and shows a new dialog; the MAIN thread mode makes it safe to touch
        // the UI here.
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @Override
    protected void initData() {
        // Uses adapter, which initView creates, so initView must have run before this method.
        swipeLayout.setOnRefreshListener(this::refreshData);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreData);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The empty view was inflated in initView.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void initView() {
        // Registering here lets goal events reach onEvent until onDestroy unregisters.
        EventBus.getDefault().register(this);
        // When the extras are missing, the field defaults stay in place: an empty type, matchType
        // 1 and an empty playType.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            type = bundle.getString("type", "");
            matchType = bundle.getInt("matchType", 1);
            playType = bundle.getString("playType", "");
        }

        // The title is set in two passes, and the playType pass overrides the type pass. Example:
        // type "3", matchType 2 and playType "2" end with the basketball asp_df title. If type is
        // "3" but matchType is neither 1 nor 2, the first pass sets no title.
        if ("3".equals(type)) {
            if (matchType == 1) {
                headerView.setTitle(R.string.play_type_daily_recommend_football);
            } else if (matchType == 2) {
                headerView.setTitle(R.string.play_type_daily_recommend_basketball);
            }
        } else {
            headerView.setTitle(R.string.play_type_all);
        }

        if ("1".equals(playType)) {
            if (matchType == 1) {
                headerView.setTitle(R.string.play_type_no_asp_football);
            } else if (matchType == 2) {
                headerView.setTitle(R.string.play_type_no_asp_basketball);
            }
        } else if ("2".equals(playType)) {
            if (matchType == 1) {
                headerView.setTitle(R.string.play_type_asp_df_football);
            } else if (matchType == 2) {
                headerView.setTitle(R.string.play_type_asp_df_basketball);
            }
        }

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                0, ConvertUtils.dp2px(6),
                ColorUtils.getColor(R.color.background_no)));
        // Inflated without a parent, because the adapter attaches it as the empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        adapter = new PlanListAdapter();
        // Registering the avatar id is what sends taps on it to onItemChildClick instead of
        // onItemClick.
        adapter.addChildClickViewIds(R.id.item_plan_avatar_iv);
    }

    @Override
    public void initListener() {
        // The first load takes the refresh path, so it shows the refresh spinner and starts from
        // page 1.
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_list;
    }

}

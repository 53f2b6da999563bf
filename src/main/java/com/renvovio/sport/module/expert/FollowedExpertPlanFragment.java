/*
 * Shows a paged list of plans from followed experts, with pull-to-refresh and the adapter's own
 * load-more. initViews creates the adapter and empty view, which initData then configures and
 * attaches, and initListener loads page 1. Each request sends the current page with a fixed size
 * of 20. showPlans advances page and ends loading when fewer than 20 items return. Tapping a plan
 * opens its detail page; tapping the expert area opens that expert's home page.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PlanListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.LoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedExpertPlanFragment extends BaseFragment{
    @BindView(R.id.planRecyclerView) RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;

    private PlanListAdapter planAdapter;
    /**
     * Next page to request: set to 1 by a refresh and incremented by each successful showPlans, so
     * it holds 2 after the first page loads.
     */
    private int page;
    /**
     * Shown when the list is empty. Its text becomes the no-plan string after an empty refresh, or
     * the server message after a failure.
     */
    private View emptyView;

    @Override protected int getLayoutId() {
        return R.layout.fragment_followed_expert_plan;
    }

    @Override protected void initData() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Here load-more is driven by the adapter reaching the end of the list, unlike the
        // followed experts list, which pages from scroll events.
        planAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMorePlans);
        planAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        planAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        planAdapter.setEmptyView(emptyView);
        planAdapter.setOnItemClickListener(this::onPlanItemClick);
        planAdapter.setOnItemChildClickListener(this::onPlanExpertClick);
        recyclerView.setAdapter(planAdapter);
    }

    @Override protected void initViews(View view) {
        MaterialHeader header = new MaterialHeader(getSafeContext());
        header.setShowBezierWave(false);
        header.setColorSchemeResources(R.color.color_f13737);
        smartRefreshLayout.setRefreshHeader(header);
        // The adapter is created here, so initData must run after initViews.
        planAdapter = new PlanListAdapter();
        planAdapter.addChildClickViewIds(R.id.plan_list_item_expert);
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_empty_message, null);
        emptyView.setOnClickListener(this::onEmptyViewClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1.0F),
                ColorUtils.getColor(R.color.color_e8e8e8), false);
        recyclerView.addItemDecoration(divider);
    }

    @Override protected void initListener() {
        requestPlans(true);
    }

    private void loadMorePlans() {
        requestPlans(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestPlans(true);
    }

    private void requestPlans(boolean isRefresh) {
        // A refresh resets to page 1 and pauses load-more until the response arrives; a load-more
        // keeps the current page.
        if (isRefresh) {
            page = 1;
            planAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("page", page + "");
        params.put("pageSize", "20");
        // The signature is computed from the path and the other params before sign itself is
        // added.
        params.put("sign", SignUtils.sign("/plan/follow_expert/list/v2/", params));
        service.getFollowExpertPlanList(params).enqueue(new ApiCallback<PlanInfo>() {
            @Override public void onSuccess(String message, PlanInfo response) {
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    if (!isRefresh) {
                        // Completing here is followed by showPlans, which switches to the end
                        // state instead if the page was short.
                        planAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    showPlans(isRefresh, response.getData());
                    planAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override public void onFail(long code, String message) {
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    ((TextView)emptyView.findViewById(R.id.empty_content)).setText(message);
                    // The server message is shown as a toast except for two specific codes; the
                    // empty view shows it in every case.
                    if (code != 100000004L && code != 100400004L) {
                        ToastUtils.showToast(message);
                    }
                    dismissLoading();
                    // A failed refresh turns load-more back on, while a failed load-more reports
                    // failure so the footer can offer a retry.
                    if (isRefresh) {
                        planAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        planAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Example: 20 items appended keeps load-more open and advances page; 12 items ends loading; a
     * refresh returning 0 items switches the empty text to the no-plan string. A load-more appends
     * only non-empty lists.
     */
    private void showPlans(boolean isRefresh, List<PlanInfo.DataBean> data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            planAdapter.setNewInstance(data);
            if (size == 0) {
                ((TextView)emptyView.findViewById(R.id.empty_content)).setText(R.string.no_match_plan);
            }
        } else {
            if (size > 0) {
                planAdapter.addData(data);
            }
        }
        if (size < 20) {
            planAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            planAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void onPlanItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlanInfo.DataBean planInfo = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("planId", planInfo.getPlanId() + "");
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    /**
     * Records an analytics event with a source tag, then passes the plan's userId as expertId to
     * the expert home page.
     */
    private void onPlanExpertClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("source", "首页列表");
        MobclickAgent.onEventObject(getSafeContext(), "expert9", map);
        PlanInfo.DataBean planInfo = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("expertId", planInfo.getUserId() + "");
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }

    private void onEmptyViewClick(View view) {
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
        }
    }

}

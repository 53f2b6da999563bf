/*
 * Lists the plans for one match in pages of 20 items, with pull-to-refresh and load-more.
 * loadPlans(true) resets page to 1 and turns off load-more while the request runs;
 * loadPlans(false) requests the current value of page. showPlans advances page after each
 * successful response, then replaces or appends rows and ends load-more once a page has fewer than
 * 20 items. Tapping a row opens the plan detail with its planId, and tapping the expert_tv child
 * opens the expert home page with the plan's userId; both taps log an analytics event. initViews
 * creates the adapter, initData wires the listeners and attaches it, and loadData requests the
 * first page.
 */
package com.renvovio.sport.module.matchs.details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PlanListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛方案
 */
public class MatchDetailPlanFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_tips)
    TextView emptyTipsTv;
    /**
     * Read from the arguments that newInstance stores.
     */
    private String matchId;
    private PlanListAdapter adapter;
    /**
     * The number of the next page to request; it is set to 1 by a refresh and raised by showPlans
     * after each success.
     */
    private int page;

    /**
     * 请求数据
     *
     * @param isRefresh
     */
    private void loadPlans(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // Load-more is turned off so that a next-page request cannot start while the first
            // page is loading.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("page", "" + page);
        // This size must match the 20 that showPlans uses to detect the last page.
        params.put("pageSize", "20");
        params.put("matchId", matchId);
        String sign = SignUtils.sign("/match/plans/", params);
        params.put("sign", sign);
        apiService.getMatchPlans(params).enqueue(new ApiCallback<PlanInfo>() {
            @Override
            public void onSuccess(String msg, PlanInfo planInfo) {
                showPlans(isRefresh, planInfo.getData());
                // Load-more is turned back on after every success; showPlans has already marked it
                // as ended when the page was short.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                ToastUtils.showToast(msg);
                // A failed refresh keeps the current rows and restores the tips text; a failed
                // next page marks the load-more footer as failed instead.
                if (isRefresh) {
                    emptyTipsTv.setText("暂无专家方案");
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        loadPlans(true);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        loadPlans(false);
    }

    /**
     * 进入方案详情
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onPlanItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(getSafeContext(), "match18");
        // position indexes the adapter's own data, which holds the refreshed and appended pages in
        // order.
        PlanInfo.DataBean plan = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("planId", "" + plan.getPlanId());
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    /**
     * 进入专家首页
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onExpertClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> map = new HashMap<>();
        // The event records that the expert page was opened from match details.
        map.put("source", "比赛详情");
        MobclickAgent.onEventObject(getSafeContext(), "expert9", map);
        PlanInfo.DataBean plan = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("expertId", "" + plan.getUserId());
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }


    /**
     * Stores matchId in the arguments, where initViews reads it back.
     */
    public static MatchDetailPlanFragment newInstance(String matchId) {
        MatchDetailPlanFragment fragment = new MatchDetailPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showPlans(boolean isRefresh, List<PlanInfo.DataBean> plans) {
        // Example: a refresh sets page to 1 and requests page 1; its success raises page to 2, so
        // the next load-more asks for page 2.
        page++;
        // A null list is counted as zero items.
        int size = plans == null ? 0 : plans.size();
        if (isRefresh) {
            if (size > 0) {
                adapter.setNewInstance(plans);
                emptyLayout.setVisibility(View.GONE);
            } else {
                adapter.setNewInstance(plans);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTipsTv.setText("暂无专家方案");
            }
        } else {
            if (size > 0) {
                adapter.addData(plans);
            }
        }
        // A page with fewer than 20 items is taken as the last one. Example: with 45 plans, the
        // pages return 20, 20 and 5, and the 5 ends load-more and shows the toast. After a
        // refresh, loadMoreEnd receives true and no toast is shown.
        if (size < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                ToastUtils.showToast(2131821360);
            }
        } else {
            // A full page means more may follow. Example: with exactly 40 plans, page 2 completes
            // normally and page 3 returns 0 items, which ends load-more.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initData() {
        // A pull-to-refresh always reloads from page 1.
        swipeLayout.setOnRefreshListener(() -> {
            loadFirstPage();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onPlanItemClick(adapter, view, position);
        });
        // This fires only for the child ids registered in initViews, which is expert_tv.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            onExpertClick(adapter, view, position);
        }));

        // The adapter is attached only after its listeners are set.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(View layout) {
        matchId = getArguments().getString("matchId");
        swipeLayout.setColorSchemeColors(getResources().getColor(2131099863));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // The divider drawable is used for the dividers between plan rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, 2131230985, false));
        emptyTipsTv.setText("暂无专家方案");
        adapter = new PlanListAdapter();
        // Registers expert_tv so that taps on it reach the child click listener instead of the row
        // listener.
        adapter.addChildClickViewIds(R.id.expert_tv);
    }

    @Override
    public void loadData() {
        // Called by the lazy-load base class; it requests the first page and shows the refresh
        // spinner.
        loadPlans(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_plan;
    }
}

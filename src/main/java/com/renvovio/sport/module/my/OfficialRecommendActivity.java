/*
 * Shows a paged list of recommendation banners fetched from the server, with pull-to-refresh,
 * load-more, and a tap that opens the screen an item points to. initView builds the adapter and
 * the views, initData wires the listeners, and initListener starts the first refresh, so initView
 * must run before the other two. Refresh and load-more both go through loadBanners, which shares
 * currentPage and generation with onBannersLoaded. A refresh restarts at page 1 and makes replies
 * to older requests drop out.
 */
package com.renvovio.sport.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.adapter.OfficialRecommendListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.OfficialRecommendListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.datas.team.TeamDataDetailActivity;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

import java.util.HashMap;
import java.util.List;

public class OfficialRecommendActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private OfficialRecommendListAdapter recommendAdapter;
    private View emptyView;
    /**
     * Page number sent with the next request. A refresh resets it to 1 and each accepted reply
     * raises it by one, so after pages 1 and 2 have loaded it holds 3.
     */
    private int currentPage;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;


    /**
     * Requests one page of ten items. A refresh first restarts at page 1, bumps generation and
     * turns load-more off, so a scroll can't start a second request meanwhile. Each reply is
     * checked against the generation captured here. If a refresh at generation 2 starts while a
     * load-more from generation 1 is pending, the older reply is dropped and currentPage is left
     * alone.
     */
    private void loadBanners(final boolean isRefreshRequest) {
        if (isRefreshRequest) {
            currentPage = 1;
            generation++;
            recommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("page", currentPage + "");
        params.put("pageSize", "10");
        // The signature covers the common params plus page and pageSize. The sign entry is added
        // only afterwards, so it is not part of its own input.
        String sign = SignUtils.sign("/official/banners/", params);
        params.put("sign", sign);

        apiService.getOfficialBanners(params).enqueue(new ApiCallback<OfficialRecommendListInfo>() {
            @Override
            public void onSuccess(String msg, OfficialRecommendListInfo bannerInfo) {
                if (requestGeneration != generation) {
                    return;
                }
                onBannersLoaded(isRefreshRequest, bannerInfo.getBannerList());

                // Re-enabled after the page is applied, which undoes the switch-off made by a
                // refresh.
                recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(msg);

                // A failed refresh only restores the controls and keeps the list already shown. A
                // failed load-more is reported to the adapter instead; currentPage was not
                // advanced, so a retry asks for the same page.
                if (isRefreshRequest) {
                    recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    recommendAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    private void refreshBanners() {
        loadBanners(true);
    }


    private void loadMoreBanners() {
        loadBanners(false);
    }


    /**
     * Opens the target chosen by the item's skip type, passing its link as the ID or URL. Types 1
     * to 7 are handled and any other value does nothing. Articles open only when the text type is
     * 0.
     */
    private void onBannerItemClick(BaseQuickAdapter adapter, View view, int position) {
        OfficialRecommendListInfo.BannerListBean itemInfo = (OfficialRecommendListInfo.BannerListBean) adapter.getData().get(position);

        if (itemInfo.getSkipType() == 1) { // 足球比赛详情
            Intent intent = new Intent(context, MatchDetailActivity.class);
            intent.putExtra("matchId", itemInfo.getLink());
            intent.putExtra("defaultTab", StringUtils.getString(R.string.ta_intelligence_analysis));
            startActivity(intent);
        } else if (itemInfo.getSkipType() == 2) { // 文章详情
            if (itemInfo.getTextType() == 0) {
                PlatformArticleDetailActivity.start(context, itemInfo.getTextId());
            }
        } else if (itemInfo.getSkipType() == 3) { // 专家主页
            Bundle bundle = new Bundle();
            // The link is concatenated into a string so it can be stored with putString whatever
            // its type.
            bundle.putString("expertId", itemInfo.getLink() + "");
            openActivityWithBundle(ExpertHomePageActivity.class, bundle);
        } else if (itemInfo.getSkipType() == 4) { // 方案详情
            Bundle bundle = new Bundle();
            bundle.putString("planId", itemInfo.getLink() + "");
            openActivityWithBundle(PlanDetailActivity.class, bundle);
        } else if (itemInfo.getSkipType() == 5) { // 球队信息
            Bundle bundle = new Bundle();
            bundle.putString("teamId", itemInfo.getLink() + "");
            bundle.putInt("defaultTab", 0);
            openActivityWithBundle(TeamDataDetailActivity.class, bundle);
        } else if (itemInfo.getSkipType() == 6) { // 网页
            CommonWebViewActivity.start(context, itemInfo.getLink(), StringUtils.getString(R.string.app_name));
        } else if (itemInfo.getSkipType() == 7) {
            CommonParams.openLink(context, itemInfo.getLink());
        }
    }


    /**
     * Applies one accepted page. A null list counts as zero items. A refresh replaces the whole
     * list even then, while a load-more appends only a non-empty page.
     */
    private void onBannersLoaded(boolean isRefreshRequest, List<OfficialRecommendListInfo.BannerListBean> banners) {
        currentPage += 1;

        int size = 0;
        if (banners != null) {
            size = banners.size();
        }

        if (isRefreshRequest) {
            recommendAdapter.setNewInstance(banners);
        } else {
            if (size > 0) recommendAdapter.addData(banners);
        }

        // Fewer than the requested 10 marks the last page. For example, 7 items ends loading,
        // while 10 items marks this page complete so scrolling may ask for the next one. On a
        // refresh the argument true hides the end-of-list footer.
        if (size < 10) {
            recommendAdapter.getLoadMoreModule().loadMoreEnd(isRefreshRequest);
        } else {
            recommendAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    /**
     * Needs recommendAdapter and emptyView from initView. The empty view is what the adapter shows
     * when the list has no items.
     */
    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> refreshBanners());

        recommendAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(recommendAdapter);

        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreBanners());

        recommendAdapter.setOnItemClickListener((adapter, view, position) -> onBannerItemClick(adapter, view, position));
    }


    @Override
    public void initView() {
        header.setTitle(R.string.ta_official_recommend);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.deepRed));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Items are separated by a 2dp line in the main background colour.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.mainBgColor)));
        emptyView = LayoutInflater.from(context).inflate(R.layout.item_data_empty_layout, null);
        recommendAdapter = new OfficialRecommendListAdapter();
        // The cast assumes RecyclerView's default animator is still installed. Turning off change
        // animations stops items from cross-fading when their content is updated in place.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

    }


    /**
     * Starts the first refresh, with the spinner, once the views and adapter exist.
     */
    @Override
    public void initListener() {
        loadBanners(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_recommend_layout;
    }
}

/*
 * Shows a paged, pull-to-refresh list of banner entries loaded from a signed request to the
 * activity banners endpoint, and opens a different screen for an entry depending on its skip type.
 * initView creates the adapter and list, initData attaches the refresh, load-more and item-click
 * listeners, and initListener starts the first refresh. loadBanners needs the adapter from
 * initView to exist. Every request reads pageIndex and generation, and every reply goes through
 * showBanners. A refresh resets pageIndex to 1 and raises generation. A successful reply advances
 * pageIndex by one. A reply sent before the latest refresh is dropped.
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

/**
 * 推荐
 */
public class ActivityZoneActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private View emptyView;
    private OfficialRecommendListAdapter adapter;
    /**
     * Holds the next page to request. It is set to 1 on refresh and advanced only in showBanners
     * after a successful reply, so a failed load-more asks for the same page again.
     */
    private int pageIndex;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    /**
     * With isRefresh true, this restarts at page 1 and the reply replaces the list. With false, it
     * requests pageIndex and the reply is appended.
     */
    private void loadBanners(boolean isRefresh){
        if (isRefresh){
            pageIndex = 1;
            generation++;
            // Turns off load-more while a refresh is in flight, so reaching the list end cannot
            // request a later page before page 1 has arrived.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // For example, a load-more sent at generation 3 whose reply arrives after a
        // pull-to-refresh has raised generation to 4 is ignored by both callbacks.
        final int requestGeneration = generation;
        ApiService mApiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("page",""+pageIndex);
        map.put("pageSize","10");
        // The signature is computed over the map after page and pageSize are added and before the
        // sign key itself is put.
        map.put("sign", SignUtils.sign("/activity/banners/", map));
        mApiService.getActivityBanners(map).enqueue(new ApiCallback<OfficialRecommendListInfo>() {
            @Override
            public void onSuccess(String msg, OfficialRecommendListInfo officialRecommendListInfo) {
                if (requestGeneration != generation) {
                    return;
                }
                showBanners(isRefresh,officialRecommendListInfo.getBannerList());
                // Re-enables load-more after any successful reply, which undoes the disable done
                // at the start of a refresh.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(msg);
                // A failed refresh only stops the spinner and leaves the old items shown. A failed
                // load-more marks the load-more module as failed, and pageIndex stays the same for
                // the retry.
                if (isRefresh){
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void refresh(){
        loadBanners(true);
    }

    private void loadMore(){
        loadBanners(false);
    }

    /**
     * Chooses the target screen by skip type 1 to 7, passing the entry's link or text id. Any
     * other skip type does nothing, and skip type 2 opens an article only when textType is 0.
     */
    private void onBannerClick(BaseQuickAdapter adapter, View v, int position) {
        OfficialRecommendListInfo.BannerListBean bean = (OfficialRecommendListInfo.BannerListBean) adapter.getData().get(position);

        switch (bean.getSkipType()) {
            case 1:
                Intent intent = new Intent(context, MatchDetailActivity.class);
                intent.putExtra("matchId", bean.getLink());
                intent.putExtra("defaultTab", StringUtils.getString(R.string.match_grade));
                startActivity(intent);
                break;
            case 2:
                if (bean.getTextType() == 0)
                    PlatformArticleDetailActivity.start(context, bean.getTextId());
                break;
            case 3:
                //跳转达人
                Bundle bundle = new Bundle();
                // Concatenating with "" turns the link into a String whatever type getLink
                // returns.
                bundle.putString("expertId", "" + bean.getLink());
                openActivityWithBundle(ExpertHomePageActivity.class, bundle);
                break;
            case 4:
                //跳转方案
                Bundle pBundle = new Bundle();
                pBundle.putString("planId", "" + bean.getLink());
                openActivityWithBundle(PlanDetailActivity.class, pBundle);
                break;
            case 5:
                //跳转球队
                Bundle tBundle = new Bundle();
                tBundle.putString("teamId", "" + bean.getLink());
                tBundle.putInt("defaultTab",0);
                openActivityWithBundle(TeamDataDetailActivity.class, tBundle);
                break;
            case 6:
                //跳转外链
                CommonWebViewActivity.start(context, bean.getLink(), StringUtils.getString(R.string.app_name));
                break;
            case 7:
                CommonParams.openLink(context, bean.getLink());
                break;
        }
    }

    /**
     * Advances pageIndex first, then treats a null list as zero items. A refresh replaces the data
     * with the list as given. A load-more appends only a non-empty list.
     */
    private void showBanners(boolean isRefresh,List<OfficialRecommendListInfo.BannerListBean> bannerListBeans) {
        pageIndex++;
        int pageSize = bannerListBeans==null?0:bannerListBeans.size();
        if (isRefresh){
            adapter.setNewInstance(bannerListBeans);
        }else {
            if (pageSize>0)
            adapter.addData(bannerListBeans);
        }
        // A reply with fewer items than the 10 requested is taken as the last page. For example, 7
        // items calls loadMoreEnd, and 10 items calls loadMoreComplete so the next page can load.
        // isRefresh is passed as loadMoreEnd's gone flag.
        if (pageSize<10){
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        }else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.home_activity_recommend);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.holo_red_light));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.color_background)));

        // Inflated without a parent; initData attaches it as the adapter's empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
        adapter = new OfficialRecommendListAdapter();
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initListener() {
        loadBanners(true);
    }

    @Override
    protected void initData() {
        // Attaches the listeners and connects the adapter to the list; the adapter must already
        // have been created by initView.
        swipeLayout.setOnRefreshListener(() -> refresh());

        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setOnItemClickListener((adapter, view, position) -> onBannerClick(adapter,view,position));
    }
}

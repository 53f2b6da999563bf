/*
 * Shows a paged list of banner items from the injury banners endpoint, 10 per page, with
 * pull-to-refresh and load-more. loadBanners builds the signed request and uses generation to drop
 * replies that predate a later refresh. handleBannerList applies the rows and advances page.
 * Tapping a row branches on the item's skip type to open a match, article, expert, plan, team,
 * in-app web page or CommonParams.openLink. initView must run before initData and initListener,
 * which use the adapter and empty view it creates.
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
import com.renvovio.sport.R;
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

import java.util.HashMap;
import java.util.List;

public class NbaInjuredActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private OfficialRecommendListAdapter adapter;
    private View emptyView;
    /**
     * Next page to fetch; set to 1 on refresh and advanced only after a successful reply.
     */
    private int page;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    /**
     * A refresh raises generation, turns off load-more and shows the spinner; a load-more reuses
     * the current page and generation.
     */
    private void loadBanners(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // Captured for this request so that both callbacks can tell whether a newer refresh has
        // started since.
        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("page", page + "");
        // The page size of 10 must match the dataSize < 10 end test in handleBannerList.
        params.put("pageSize", "10");
        // Signed last so that the page keys are already in the map given to SignUtils.sign.
        params.put("sign", SignUtils.sign("/injury/banners/", params));
        apiService.getInjuryBanners(params).enqueue(new ApiCallback<OfficialRecommendListInfo>() {
            @Override
            public void onSuccess(String message, OfficialRecommendListInfo data) {
                if (requestGeneration != generation) {
                    return;
                }
                handleBannerList(isRefresh, data.getBannerList());

                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String error) {
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(error);

                // A failed refresh keeps the old rows and turns load-more back on; a failed
                // load-more marks the footer as failed and leaves page as it was.
                if (isRefresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void refresh() {
        loadBanners(true);
    }

    private void loadMore() {
        loadBanners(false);
    }

    /**
     * getLink() serves as the id for the match, expert, plan and team targets and as the address
     * for types 6 and 7; skip types outside 1 to 7 do nothing. Example: skip type 5 with link 42
     * opens TeamDataDetailActivity with teamId "42" and defaultTab 0.
     */
    private void onBannerClick(BaseQuickAdapter adapter, View view, int position) {
        OfficialRecommendListInfo.BannerListBean item = (OfficialRecommendListInfo.BannerListBean) adapter.getData().get(position);
        switch (item.getSkipType()) {
            case 1:
                // 球赛
                Intent intent = new Intent(context, MatchDetailActivity.class);
                intent.putExtra("matchId", item.getLink());
                // defaultTab here carries the localized analysis tab label, not an index.
                intent.putExtra("defaultTab", StringUtils.getString(R.string.match_detail_analysis));
                startActivity(intent);
                break;
            case 2:
                // 文章
                if (item.getTextType() == 0) {
                    PlatformArticleDetailActivity.start(context, item.getTextId());
                }
                break;
            case 3:
                // 专家
                Bundle bundlePost2 = new Bundle();
                bundlePost2.putString("expertId", item.getLink() + "");
                openActivityWithBundle(ExpertHomePageActivity.class, bundlePost2);
                break;
            case 4:
                //推单
                Bundle bundlePost = new Bundle();
                bundlePost.putString("planId", item.getLink() + "");
                openActivityWithBundle(PlanDetailActivity.class, bundlePost);
                break;
            case 5:
                //球队
                Bundle bundle = new Bundle();
                bundle.putString("teamId", item.getLink() + "");
                bundle.putInt("defaultTab", 0);
                openActivityWithBundle(TeamDataDetailActivity.class, bundle);
                break;
            case 6:
                //在网页中打开链接
                CommonWebViewActivity.start(context, item.getLink(), StringUtils.getString(R.string.app_name));
                break;
            case 7:
                CommonParams.openLink(context, item.getLink());
                break;
        }
    }

    /**
     * Example: 10 rows keep load-more open and page goes to 2; 3 rows end the list. No toast is
     * shown when the last page arrives. A refresh replaces the rows, null included.
     */
    private void handleBannerList(boolean isRefresh, List<OfficialRecommendListInfo.BannerListBean> data) {
        page++;

        int dataSize = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewInstance(data);
        } else {
            if (dataSize > 0) {
                adapter.addData(data);
            }
        }

        if (dataSize < 10) {
            // isRefresh hides the end footer when the first page already holds fewer than 10 rows.
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> refresh());
        // Attached here, which relies on initView having built the empty view and the adapter.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.setOnItemClickListener((adapter, view, position) -> onBannerClick(adapter, view, position));
    }

    @Override
    public void initView() {
        header.setTitle(R.string.mine_nba_injured);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.blue_1D80FF));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.gray_EEEEEE)));
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_publish_record, null);
        adapter = new OfficialRecommendListAdapter();

        // The cast assumes the RecyclerView still has its default animator. Turning off change
        // animations stops the cross-fade when a row is updated in place.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    public void initListener() {
        // The first load runs as a refresh, so page starts at 1.
        loadBanners(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_nba_injured;
    }
}

/*
 * Shows one category of football search results, chosen by the type argument (1 league, 2 team, 3
 * player, per the request comment), in a list with swipe refresh and load-more. Each request pages
 * through the search endpoint 20 items at a time, using the keyword the search activity saved in
 * preferences. A refresh starts from page 1 and replaces the list, while a load-more appends to
 * it. Refreshes come from a swipe, the lazy-load hook, and search events whose type matches this
 * page. Tapping an item opens the league, team or player detail screen.
 */
package com.renvovio.sport.module.datas;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.DataFootballSearchLeagueAdapter;
import com.renvovio.sport.adapter.DataFootballSearchPlayerAdapter;
import com.renvovio.sport.adapter.DataFootballSearchTeamAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.DataFootballSearchInfo;
import com.renvovio.sport.bean.DataFootballSearchMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.league.LeagueDetailActivity;
import com.renvovio.sport.module.datas.player.PlayerDetailActivity;
import com.renvovio.sport.module.datas.team.TeamDataDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛相关搜索
 */
public class DataFootballSearchSubFragment extends LazyLoadFragment {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response, so a failed page is requested again.
     */
    private int pageNumber;

    private DataFootballSearchLeagueAdapter leagueAdapter;
    private DataFootballSearchTeamAdapter teamAdapter; // 球队适配器
    private DataFootballSearchPlayerAdapter playerAdapter; // 球员适配器
    /**
     * Defaults to 1 when no argument is given; any value other than 2 or 3 selects the league
     * adapter.
     */
    private int type = 1; // 搜索类型



    public static DataFootballSearchSubFragment newInstance(int type) {
        DataFootballSearchSubFragment fragment = new DataFootballSearchSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sports_recycleview;
    }

    @Override
    public void loadData() {
        requestData(true);
    }

    @Override
    protected void initData() {
        // getCurrentAdapter depends on type, so initViews must have read the arguments before this
        // runs.
        swipeLayout.setOnRefreshListener(() -> onRefresh());
        getCurrentAdapter().setEmptyView(R.layout.layout_universal_recyclerview_empty);
        getCurrentAdapter().getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());

        // 条目的点击监听
        leagueAdapter.setOnItemClickListener((adapter, view, position) -> onLeagueItemClick(adapter, view, position));
        teamAdapter.setOnItemClickListener((adapter, view, position) -> onTeamItemClick(adapter, view, position));
        playerAdapter.setOnItemClickListener((adapter, view, position) -> onPlayerItemClick(adapter, view, position));
    }


    @Override
    protected void initViews(View view) {
        // Registration is undone in onDestroyView, which keeps the pair balanced for each view.
        EventBus.getDefault().register(this);
        // 获取当前搜索类型
        if(getArguments() != null){
            type = getArguments().getInt("type", 1);
        }

        // 刷新控件
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        leagueAdapter = new DataFootballSearchLeagueAdapter();
        teamAdapter = new DataFootballSearchTeamAdapter();
        playerAdapter = new DataFootballSearchPlayerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(R.color.common_divide_line), false));
        // The adapter is chosen once, here, from type; type is only assigned in this method.
        recyclerView.setAdapter(getCurrentAdapter());
    }

    private BaseQuickAdapter getCurrentAdapter() {
        if (type == 2) {
            return teamAdapter;
        } else if (type == 3) {
            return playerAdapter;
        } else {
            return leagueAdapter;
        }
    }


    private void requestData(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            // Load-more is switched off while a refresh runs, so a page request cannot start
            // alongside it; on a refresh, both success and failure switch it back on.
            getCurrentAdapter().getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> param = CommonParams.getCommonParams();
        param.put("type", type + ""); // 1联赛，2球队，3球员
        param.put("keyword", SpUtils.getString("data_football_search_keyword", ""));
        param.put("page", pageNumber + "");
        param.put("pageSize", "20");
        // The signature covers every parameter put before it, so any new parameter must be added
        // above this call. For example, a team search on page 1 signs type=2, the keyword, page=1
        // and pageSize=20 along with the common parameters.
        param.put("sign", SignUtils.sign("/data/football/search", param));
        apiService.searchFootballData(param).enqueue(new ApiCallback<DataFootballSearchInfo>() {
            @Override
            public void onSuccess(String msg, DataFootballSearchInfo info) {
                // bindData runs first, so the list is updated before load-more is enabled again.
                bindData(refresh, info);
                getCurrentAdapter().getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
                if (refresh) {
                    getCurrentAdapter().getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    // A failed load-more leaves pageNumber unchanged, so a retry asks for the same
                    // page.
                    getCurrentAdapter().getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    private void bindData(boolean refresh, DataFootballSearchInfo info) {
        // Counts this page as loaded before binding; after a refresh, pageNumber becomes 2.
        pageNumber++;
        int size = 0;

        // 按搜索类型绑定数据
        if (type == 1) {
            if (info.getLeagues() != null && info.getLeagues().getLeagues() != null && info.getLeagues().getLeagues().size() > 0) {
                size = info.getLeagues().getLeagues().size();
            }
            if (refresh) {
                // A refresh replaces the list even when the results are null or empty, which
                // clears old matches; a load-more appends only when items came back.
                getCurrentAdapter().setNewInstance(info.getLeagues() != null ? info.getLeagues().getLeagues() : null);
            } else if (size > 0) {
                getCurrentAdapter().addData(info.getLeagues().getLeagues());
            }
        } else if (type == 2) {
            if (info.getTeams() != null && info.getTeams().getTeams() != null && info.getTeams().getTeams().size() > 0) {
                size = info.getTeams().getTeams().size();
            }
            if (refresh) {
                getCurrentAdapter().setNewInstance(info.getTeams() != null ? info.getTeams().getTeams() : null);
            } else if (size > 0) {
                getCurrentAdapter().addData(info.getTeams().getTeams());
            }
        } else if (type == 3) {
            if (info.getPlayers() != null && info.getPlayers().getPlayers() != null && info.getPlayers().getPlayers().size() > 0) {
                size = info.getPlayers().getPlayers().size();
            }
            if (refresh) {
                getCurrentAdapter().setNewInstance(info.getPlayers() != null ? info.getPlayers().getPlayers() : null);
            } else if (size > 0) {
                getCurrentAdapter().addData(info.getPlayers().getPlayers());
            }
        }

        // Fewer than the requested 20 items means this was the last page. For example, a refresh
        // returning 20 items leaves page 2 ready; if page 2 returns 5, they are appended,
        // load-more ends and a no-more-data toast shows. The toast is skipped after a refresh.
        if (size < 20) {
            getCurrentAdapter().getLoadMoreModule().loadMoreEnd(refresh);
            if (!refresh) {
                ToastUtils.showToast(R.string.toast_no_more_data);
            }
        } else {
            getCurrentAdapter().getLoadMoreModule().loadMoreComplete();
        }
    }


    private void onRefresh() {
        requestData(true);
    }

    private void onLoadMore() {
        requestData(false);
    }

    private void onLeagueItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on this page's type having selected the league adapter; the id is passed
        // on as a string.
        DataFootballSearchInfo.LeaguesBeanList.LeaguesBean leaguesBean = (DataFootballSearchInfo.LeaguesBeanList.LeaguesBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", leaguesBean.getLeagueId() + "");
        openActivityWithBundle(LeagueDetailActivity.class, bundle);
    }

    // 球队条目点击
    private void onTeamItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataFootballSearchInfo.TeamsBeanList.TeamsBean teamsBean = (DataFootballSearchInfo.TeamsBeanList.TeamsBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamsBean.getTeamId() + "");
        bundle.putInt("defaultTab", 0);
        openActivityWithBundle(TeamDataDetailActivity.class, bundle);
    }

    // 球员条目点击事件
    private void onPlayerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on this page's type having selected the player adapter.
        DataFootballSearchInfo.PlayersBeanList.PlayersBean playersBean = (DataFootballSearchInfo.PlayersBeanList.PlayersBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The player detail screen also receives the player's team id, read through getTeam().
        bundle.putString("teamId", playersBean.getTeam().getTeamId() + "");
        bundle.putString("playerId", playersBean.getPlayerId() + "");
        openActivityWithBundle(PlayerDetailActivity.class, bundle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 当获取到搜索内容进行操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataFootballSearchMessageBean messageBean) {
        Logger.d("onEvent: " + messageBean);
        // The activity posts its current tab index, and index 0 is its total page. Tab i therefore
        // reaches the sub-page of type i, and events for other tabs are ignored.
        if (messageBean.getType() == type) {
            requestData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible loads nothing by itself; tryLazyLoad is called only once a keyword has
        // been saved.
        if (!StringUtils.isEmpty(SpUtils.getString("data_football_search_keyword", ""))) {
            //进行加载 如果当前有搜索关键字
            tryLazyLoad(true);
        }
    }
}

/*
 * Runs the data tab. It shows a looping, auto-scrolling row of hot leagues, a list of continents
 * and a three-column grid with the countries of the selected continent. Tapping a country opens a
 * dialog listing its leagues. Tapping a league there, or a hot league, opens LeagueDetailActivity
 * with the league id as a string extra. loadData and pull-to-refresh both send the two signed
 * requests. allLeaguesInfo caches the last league response, and selectedAreaId is shared by the
 * continent click handler and showFootballAreas. setListeners uses the adapters created in
 * initViews, so initViews must run first.
 */
package com.renvovio.sport.module.datas;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.DataFootballContinentListAdapter;
import com.renvovio.sport.adapter.DataFootballHotLeaguesListAdapter;
import com.renvovio.sport.adapter.DataFootballLeagueListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo;
import com.renvovio.sport.bean.DataFootballHotLeaguesInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.datas.league.LeagueDetailActivity;
import com.renvovio.sport.widget.AutoScrollRecyclerView;
import com.renvovio.sport.widget.DataLeagueListDialog;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.LooperLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

//数据Tab主页面
public class HomePageDataTabFragment extends BaseFragment {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.popular_events_recycler_view)
    AutoScrollRecyclerView popularEventsRecyclerView;
    @BindView(R.id.world_football_rank_layout)
    LinearLayout worldFootballRankLayout;
    @BindView(R.id.continentRecyclerView)
    RecyclerView continentRecyclerView;
    @BindView(R.id.leagueRecyclerView)
    RecyclerView leagueRecyclerView;

    /**
     * showFootballAreas fills the country grid only for the area whose id equals this value. Until
     * a continent is tapped, countries appear only if some area has id 0.
     */
    private int selectedAreaId = 0;
    /**
     * The last dialog is kept so it can be dismissed before a new one is built and when the view
     * is destroyed.
     */
    private DataLeagueListDialog leagueListDialog;

    private DataFootballLeagueListAdapter leaguesAdapter;
    private DataFootballContinentListAdapter continentsAdapter;
    private DataFootballHotLeaguesListAdapter hotLeaguesAdapter;

    /**
     * The continent click handler reads the countries from this response by list position.
     */
    private DataFootballAllLeaguesInfo allLeaguesInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_home;
    }

    /**
     * The refresh header is started here and closed in both callbacks, so a failed request does
     * not leave it spinning.
     */
    private void loadAllLeagues() {
        //刷新，请求所有的足球联赛数据
        swipeLayout.autoRefreshAnimationOnly();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature is computed over the common params before "sign" is added, so the
        // signature itself is not part of the signed set.
        String sign = SignUtils.sign("/data/football/leagues", params);
        params.put("sign", sign);
        apiService.getFootballAllLeagues(params).enqueue(new ApiCallback<DataFootballAllLeaguesInfo>() {
            @Override
            public void onSuccess(String message, DataFootballAllLeaguesInfo data) {
                // The response is cached even when it is null. showFootballAreas skips null or
                // empty data, and the click handler checks for null.
                allLeaguesInfo = data;
                showFootballAreas(data);
                swipeLayout.finishRefresh();
            }

            @Override
            public void onFail(long code, String message) {
                swipeLayout.finishRefresh();
            }
        });
    }

    /**
     * This request never touches swipeLayout, so only loadAllLeagues decides when the refresh
     * header closes. On failure the previous hot list stays.
     */
    private void loadHotLeagues() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/data/football/leagues/hot", params);
        params.put("sign", sign);
        apiService.getFootballHotLeagues(params).enqueue(new ApiCallback<DataFootballHotLeaguesInfo>() {
            @Override
            public void onSuccess(String message, DataFootballHotLeaguesInfo data) {
                if (data != null && data.getHotLeagues() != null) {
                    hotLeaguesAdapter.setNewData(data.getHotLeagues());
                    // Auto-scroll starts only above five items. For example, five leagues stay
                    // still and six start scrolling. onResume uses the same threshold.
                    if (data.getHotLeagues().size() > 5) {
                        //设置多了才能够滚动
                        popularEventsRecyclerView.startAutoScroll();
                    }
                }
            }

            @Override
            public void onFail(long code, String message) {
            }
        });
    }

    @Override
    protected void setListeners() {
        //刷新回调
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            // The two requests run independently, and their responses may arrive in either order.
            // Each callback updates only its own adapter.
            loadHotLeagues();
            loadAllLeagues();
        });
        //洲际条目的点击事件
        continentsAdapter.setOnItemClickListener((adapter, view, position) -> {
            DataFootballAllLeaguesInfo.FootballAreasBean bean = (DataFootballAllLeaguesInfo.FootballAreasBean)
                    adapter.getData().get(position);
            // Storing the id lets a later refresh, through showFootballAreas, keep showing this
            // continent's countries.
            selectedAreaId = bean.getAreaId();
            continentsAdapter.setSelectedAreaId(bean.getAreaId());
            continentsAdapter.notifyDataSetChanged();
            // The position works as an index because showFootballAreas hands continentsAdapter the
            // same area list that is cached in allLeaguesInfo.
            if (allLeaguesInfo != null
                    && allLeaguesInfo.getFootballAreas() != null
                    && allLeaguesInfo.getFootballAreas().size() > 0) {
                // The clicked position is used as the list index. The size check keeps get() in range. For
                // example, with 3 areas a position of 3 is skipped and the league list stays as it was.
                if (allLeaguesInfo.getFootballAreas().size() > position) {
                    leaguesAdapter.setNewData(allLeaguesInfo.getFootballAreas().get(position).getCountries());
                }
            }
        });
        leaguesAdapter.setOnItemClickListener((adapter, view, position) -> {
            DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean bean =
                    (DataFootballAllLeaguesInfo.FootballAreasBean
                            .CountriesBean) adapter.getData().get(position);
            //点击多个国家联赛列表进入联赛列表
            if (leagueListDialog != null && leagueListDialog.isShowing()) {
                leagueListDialog.dismiss();
            }
            leagueListDialog = new DataLeagueListDialog(getHostContext(),
                    bean.getName(),
                    bean.getFootballLeagues()).setOnItemClickListener((adapter1, view1, position1) -> {
                // position1 indexes the same league list that was passed to the dialog, so the
                // tapped row maps to this entry.
                DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean leaguesBean =
                        bean.getFootballLeagues().get(position1);
                //打开足球联赛的主页
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string by concatenation. LeagueDetailActivity
                // receives "leagueId" as a String extra.
                bundle.putString("leagueId", leaguesBean.getId() + "");
                openActivityWithBundle(LeagueDetailActivity.class, bundle);
            });
            leagueListDialog.show();
        });
        //热门赛事的点击事件
        hotLeaguesAdapter.setOnItemClickListener((adapter, view, position) -> {
            DataFootballHotLeaguesInfo.HotLeaguesBean bean = (DataFootballHotLeaguesInfo.HotLeaguesBean) adapter
                    .getData().get(position);
            //进入联赛主页
            Bundle bundle = new Bundle();
            bundle.putString("leagueId", bean.getId() + "");
            openActivityWithBundle(LeagueDetailActivity.class, bundle);
        });
    }

    @Override
    protected void initViews(View rootView) {
        // The right-hand image opens DataFootballSearchActivity, and the back button is hidden.
        header.setTitle(R.string.header_title_data)
                .hideBackButton()
                .setRightImage(R.mipmap.ic_data_search_black, v -> openActivity(DataFootballSearchActivity.class));
        swipeLayout.setEnableHeaderTranslationContent(true);
        swipeLayout.setRefreshHeader(new MaterialHeader(getHostContext()).setColorSchemeResources(R.color.colorPrimary));

        leagueRecyclerView.setLayoutManager(new GridLayoutManager(getHostContext(),
                3));
        continentRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        //水平方向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.canScrollHorizontally();
        // The hot-league row uses a looping layout manager, so scrolling wraps around the list.
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooping(true);
        popularEventsRecyclerView.setLayoutManager(layoutManager);
        // The hot-league items are separated by a 0.5dp divider in the divider color.
        popularEventsRecyclerView.addItemDecoration(new DividerItemDecoration(getHostContext(),
                1,
                ConvertUtils.dp2px(0.5F),
                ColorUtils.getColor(R.color.divider))
        );
        // The adapters are created here because setListeners and the request callbacks dereference
        // them.
        leaguesAdapter = new DataFootballLeagueListAdapter();
        leagueRecyclerView.setAdapter(leaguesAdapter);
        continentsAdapter = new DataFootballContinentListAdapter();
        continentRecyclerView.setAdapter(continentsAdapter);
        hotLeaguesAdapter = new DataFootballHotLeaguesListAdapter();
        popularEventsRecyclerView.setAdapter(hotLeaguesAdapter);

    }

    @Override
    protected void loadData() {
        // Both requests start at once. The all-leagues request also shows the refresh animation.
        loadHotLeagues();
        loadAllLeagues();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (leagueListDialog != null && leagueListDialog.isShowing()) {
            leagueListDialog.dismiss();
        }
        if (popularEventsRecyclerView != null) {
            popularEventsRecyclerView.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popularEventsRecyclerView != null) {
            popularEventsRecyclerView.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popularEventsRecyclerView != null && hotLeaguesAdapter != null && hotLeaguesAdapter.getData().size() > 5) {
            popularEventsRecyclerView.startAutoScroll();
        }
    }

    //点击世界足球排名
    @OnClick(R.id.world_football_rank_layout)
    public void onViewClicked() {
        openActivity(WorldFootballRankActivity.class);
    }

    /**
     * The country grid is updated only for the area that matches selectedAreaId, and otherwise
     * keeps its previous contents. For example, with area ids 1, 2 and 3 and selectedAreaId 2, the
     * grid shows area 2's countries. continentsAdapter receives the full area list, which is set
     * again on each pass of the loop.
     */
    private void showFootballAreas(DataFootballAllLeaguesInfo data) {
        //显示洲和联赛列表
        if (data != null && data.getFootballAreas() != null && data.getFootballAreas().size() > 0) {
            for (DataFootballAllLeaguesInfo.FootballAreasBean bean : data.getFootballAreas()) {
                if (bean != null && bean.getCountries() != null && selectedAreaId == bean.getAreaId()) {
                    leaguesAdapter.setNewData(bean.getCountries());
                }
                continentsAdapter.setNewData(data.getFootballAreas());
            }
        }
    }
}

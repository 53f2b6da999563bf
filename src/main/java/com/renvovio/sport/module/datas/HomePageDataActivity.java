/*
 * Displays the football data home screen: an auto-scrolling row of hot leagues, a list of areas
 * and a three-column grid of the selected area's countries. Opening the screen and each
 * pull-to-refresh send two independent signed requests, loadHotLeagues and loadAllLeagues. The
 * all-leagues response is kept in allLeaguesInfo so later area taps can switch the grid without a
 * new request. Tapping a country opens a dialog of its leagues, and tapping a hot league or a
 * dialog league opens LeagueDetailActivity with that league's id. The hot row auto-scrolls only
 * when it holds more than five entries and is stopped on pause and destroy.
 */
package com.renvovio.sport.module.datas;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.DataFootballContinentListAdapter;
import com.renvovio.sport.adapter.DataFootballHotLeaguesListAdapter;
import com.renvovio.sport.adapter.DataFootballLeagueListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo;
import com.renvovio.sport.bean.DataFootballHotLeaguesInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.datas.league.LeagueDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.AutoScrollRecyclerView;
import com.renvovio.sport.widget.DataLeagueListDialog;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.LooperLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

public class HomePageDataActivity extends BaseActivity {
    @BindView(R.id.continent_recycler_view)
    RecyclerView continentRecyclerView;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.league_recycler_view)
    RecyclerView leagueRecyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.world_football_rank_layout)
    LinearLayout worldFootballRankLayout;
    @BindView(R.id.popular_events_recycler_view)
    AutoScrollRecyclerView popularEventsRecyclerView;

    private DataFootballLeagueListAdapter leagueAdapter;
    private DataFootballContinentListAdapter continentAdapter;
    private DataFootballHotLeaguesListAdapter hotLeaguesAdapter;
    private DataLeagueListDialog leagueListDialog;

    /**
     * Last successful all-leagues response; while it is null, area taps only move the highlight.
     */
    private DataFootballAllLeaguesInfo allLeaguesInfo;

    /**
     * Area whose countries fill the grid; it starts at 0, so the first load fills the grid only if
     * some area has id 0, and it keeps the user's choice across refreshes.
     */
    private int selectedAreaId = 0;

    private void loadAllLeagues() {
        // Plays the header animation for the load; both callbacks call finishRefresh, so the
        // header closes whether or not the request succeeds.
        swipeLayout.autoRefreshAnimationOnly();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign",SignUtils.sign("/data/football/leagues",params));
        apiService.getFootballAllLeagues(params)
                .enqueue(new ApiCallback<DataFootballAllLeaguesInfo>() {
                    @Override
                    public void onSuccess(String msg, DataFootballAllLeaguesInfo leagueListInfo) {
                        // A callback can arrive after the activity has started finishing;
                        // returning early keeps it from touching adapters and the refresh layout
                        // then.
                        if (isFinishing()) {
                            return;
                        }
                        // Stored before rendering, so onAreaItemClick indexes the same area list
                        // the continent adapter is about to show.
                        allLeaguesInfo = leagueListInfo;
                        showAllLeagues(leagueListInfo);
                        swipeLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // A failure keeps whatever areas and countries were shown before.
                        swipeLayout.finishRefresh();
                    }
                });
    }

    private void loadHotLeagues(){
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign",SignUtils.sign("/data/football/leagues/hot",params));
        apiService.getFootballHotLeagues(params)
                .enqueue(new ApiCallback<DataFootballHotLeaguesInfo>() {
                    @Override
                    public void onSuccess(String msg, DataFootballHotLeaguesInfo dataFootballHotLeaguesInfo) {
                        // A null response or list leaves the previous hot leagues in place.
                        if(dataFootballHotLeaguesInfo!=null && dataFootballHotLeaguesInfo.getHotLeagues()!=null){
                            hotLeaguesAdapter.setNewInstance(dataFootballHotLeaguesInfo.getHotLeagues());
                            // Example: 6 hot leagues start auto-scroll and 5 do not; onResume
                            // applies the same threshold.
                            if (dataFootballHotLeaguesInfo.getHotLeagues().size() > 5)
                                popularEventsRecyclerView.startAutoScroll();
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {

                    }
                });
    }

    /**
     * Only loadAllLeagues closes the refresh header, so the header can close before the hot
     * leagues arrive.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadHotLeagues();
        loadAllLeagues();
    }

    /**
     * The selected id is stored so that a later reload shows the same area's countries. The size
     * check guards the index: position 3 needs at least 4 areas, otherwise the grid stays as it
     * was.
     */
    private void onAreaItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataFootballAllLeaguesInfo.FootballAreasBean areaBean = (DataFootballAllLeaguesInfo.FootballAreasBean) adapter.getData().get(position);
        selectedAreaId = areaBean.getAreaId();
        // selectArea followed by notifyDataSetChanged redraws every row, so the old highlight
        // clears and the new one appears.
        continentAdapter.selectArea(areaBean.getAreaId());
        continentAdapter.notifyDataSetChanged();
        // 点击的位置用作区域列表的下标
        if (allLeaguesInfo != null && allLeaguesInfo.getFootballAreas() != null && allLeaguesInfo.getFootballAreas().size() > 0 && allLeaguesInfo.getFootballAreas().size() > position) {
            // This works because showAllLeagues gave the continent adapter this same area list, so
            // adapter position and list index match.
            leagueAdapter.setNewInstance((allLeaguesInfo.getFootballAreas().get(position)).getCountries());
        }
    }

    private void onCountryItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean countriesBean = (DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean) adapter.getData().get(position);
        // Any dialog still showing is dismissed first, so at most one league dialog is open.
        if (leagueListDialog != null && leagueListDialog.isShowing()) {
            leagueListDialog.dismiss();
        }
        leagueListDialog = new DataLeagueListDialog(activity, countriesBean.getName(), countriesBean.getFootballLeagues());
        // The listener captures countriesBean, and onFootballLeagueItemClick indexes that
        // country's league list by the dialog position, since the dialog was built from that same
        // list.
        leagueListDialog.setOnItemClickListener((adapter1, view12, position1) -> onFootballLeagueItemClick(countriesBean, adapter1, view12, position1)).show();
    }

    /**
     * The league id is sent as a string under leagueId, the same key the country dialog path uses.
     */
    private void onHotLeagueItemClick(BaseQuickAdapter adapter, View view1, int position){
        DataFootballHotLeaguesInfo.HotLeaguesBean leagueBean = (DataFootballHotLeaguesInfo.HotLeaguesBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", leagueBean.getId() + "");
        openActivityWithBundle(LeagueDetailActivity.class, bundle);
    }

    private void onFootballLeagueItemClick(DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean countriesBean, BaseQuickAdapter adapter, View view, int pos) {
        DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean leaguesBean = countriesBean.getFootballLeagues().get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", leaguesBean.getId() + "");
        openActivityWithBundle(LeagueDetailActivity.class, bundle);
    }

    /**
     * Returns without change for a null or empty response. Each area whose id equals
     * selectedAreaId replaces the grid's countries, so with duplicate ids the last match wins and
     * with no match the grid keeps its previous content; the continent list gets the full area
     * list.
     */
    private void showAllLeagues(DataFootballAllLeaguesInfo leagueListInfo) {
        if (leagueListInfo == null || leagueListInfo.getFootballAreas() == null || leagueListInfo.getFootballAreas().size() <= 0) {
            return;
        }
        for (DataFootballAllLeaguesInfo.FootballAreasBean footballAreasBean : leagueListInfo.getFootballAreas()) {
            if (footballAreasBean != null && footballAreasBean.getCountries() != null && selectedAreaId == footballAreasBean.getAreaId()) {
                leagueAdapter.setNewInstance(footballAreasBean.getCountries());
            }
            continentAdapter.setNewInstance(leagueListInfo.getFootballAreas());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_data;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.football_data);
        swipeLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader materialHeader = new MaterialHeader(activity);
        materialHeader.setColorSchemeResources(R.color.apptheme);
        swipeLayout.setRefreshHeader(materialHeader);
        // Countries are laid out three per row, while areas form a vertical list.
        leagueRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        continentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.canScrollHorizontally();
        // Looping layout for the hot leagues row, which AutoScrollRecyclerView scrolls once
        // started.
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooping(true);
        popularEventsRecyclerView.setLayoutManager(layoutManager);
        //垂直分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(R.color.line_color));
        popularEventsRecyclerView.addItemDecoration(dividerItemDecoration);

        leagueAdapter = new DataFootballLeagueListAdapter();
        leagueRecyclerView.setAdapter(leagueAdapter);

        continentAdapter = new DataFootballContinentListAdapter();
        continentRecyclerView.setAdapter(continentAdapter);


        hotLeaguesAdapter = new DataFootballHotLeaguesListAdapter();
        popularEventsRecyclerView.setAdapter(hotLeaguesAdapter);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (leagueListDialog != null && leagueListDialog.isShowing()) {
            leagueListDialog.dismiss();
        }
        super.onDestroy();
        if (popularEventsRecyclerView != null)
            popularEventsRecyclerView.stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the row while the screen is paused; onResume restarts it.
        if (popularEventsRecyclerView != null)
            popularEventsRecyclerView.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popularEventsRecyclerView != null)
            if (hotLeaguesAdapter != null && hotLeaguesAdapter.getData().size() > 5) {
                popularEventsRecyclerView.startAutoScroll();
            }
    }

    @Override
    public void initListener() {
        // Initial load of both sections, the same pair of calls that a pull-to-refresh makes.
        loadHotLeagues();
        loadAllLeagues();
    }

    @Override
    protected void initData() {
        // Attaches the refresh listener and the item click listeners to the layout and the
        // adapters that initView created.
        swipeLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        continentAdapter.setOnItemClickListener((adapter, view, position) -> onAreaItemClick(adapter, view, position));
        leagueAdapter.setOnItemClickListener((adapter, view, position) -> onCountryItemClick(adapter, view, position));
        hotLeaguesAdapter.setOnItemClickListener((adapter,view,position)->onHotLeagueItemClick(adapter,view,position));
    }

    /**
     * The world ranking and search entries each open their own screen without extras.
     */
    @OnClick({R.id.world_football_rank_layout, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.world_football_rank_layout:
                openActivity(WorldFootballRankActivity.class);
                break;
            case R.id.search_tv:
                openActivity(DataFootballSearchActivity.class);
                break;
        }
    }

}

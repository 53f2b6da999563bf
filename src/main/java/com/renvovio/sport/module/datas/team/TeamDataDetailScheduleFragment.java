/*
 * Shows a team's matches as a list grouped into league sections, with a tappable list header that
 * switches between paged loading and a single full fetch. Requests go through loadData or
 * loadAllMatches. Each one signs its parameters and hands the result to handleMatchPage or
 * handleAllMatches. Those handlers turn each league's match list into a header item followed by
 * its match items, inside the adapter's shared data list. The page counter, the adapter's
 * load-more state and the toggle text together decide what the next request is. initViews must
 * build the adapter and header before initData wires up the listeners and attaches the adapter.
 */
package com.renvovio.sport.module.datas.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.TeamDetailScheduleListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.TeamDetailMatchInfo;
import com.renvovio.sport.bean.TeamDetailMatchSectionBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.league.LeagueDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamDataDetailScheduleFragment extends LazyLoadFragment {

    /**
     * Every handler reads and edits the list this adapter returns from getData. It is created in
     * initViews.
     */
    private TeamDetailScheduleListAdapter adapter;
    /**
     * This is an empty string when the fragment was made without arguments, and it is sent with
     * every request.
     */
    private String teamId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * headerLayout and toggleTv live in the inflated list header, not in the fragment layout. So
     * they are looked up in initViews rather than bound by annotation.
     */
    RelativeLayout headerLayout;
    TextView toggleTv;
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a successful page,
     * so a failed load-more retries the same page.
     */
    private int page;

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // Load-more is switched off while a refresh runs, so scrolling cannot start a
            // next-page request for data that is about to be cleared. Both callbacks switch it
            // back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            showLoading();
        }
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        params.put("page", page + "");
        params.put("pageSize", "20");
        // The sign is computed over the parameters before it is added to them, so it must stay the
        // last entry put.
        String sign = SignUtils.sign("/team/match/", params);
        params.put("sign", sign);
        api.getTeamMatches(params).enqueue(new ApiCallback<List<TeamDetailMatchInfo>>() {
            @Override
            public void onSuccess(String msg, List<TeamDetailMatchInfo> stringArticleDetailInfoMap) {
                // Re-enabled before handleMatchPage, so that the end or complete state it sets for
                // this page is kept.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                handleMatchPage(isRefresh, stringArticleDetailInfoMap);
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
                if (isRefresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    // Only a failed next page marks load-more as failed, which offers the user a
                    // retry. page is unchanged, so the retry asks for the same page.
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void loadAllMatches() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        String sign = SignUtils.sign("/team/match/more/", params);
        params.put("sign", sign);
        // Unlike loadData, this call sends no page or pageSize and leaves the load-more state
        // untouched.
        api.getMoreTeamMatches(params).enqueue(new ApiCallback<List<TeamDetailMatchInfo>>() {
            @Override
            public void onSuccess(String msg, List<TeamDetailMatchInfo> stringArticleDetailInfoMap) {
                handleAllMatches(stringArticleDetailInfoMap);
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });
    }

    private void loadNextPage() {
        loadData(false);
    }

    /**
     * Header items open the league screen by their league id. Match items open match detail,
     * starting on the upcoming tab when status is 0 and on the live info tab for any other status.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<TeamDetailMatchSectionBean> data = adapter.getData();
        TeamDetailMatchSectionBean bean = data.get(position);
        if (!bean.isHeader) {
            TeamDetailMatchInfo.MatchListBean info = bean.t;
            Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
            intent.putExtra("matchId", info.getMatchId() + "");
            if (info.getMatchStatus() == 0) {
                intent.putExtra("defaultTab", StringUtils.getString(R.string.upcoming));
            } else {
                intent.putExtra("defaultTab", StringUtils.getString(R.string.live_info));
            }
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("leagueId", bean.headerLeagueId + "");
            openActivityWithBundle(LeagueDetailActivity.class, bundle);
        }
    }

    private void onToggleClick(View view) {
        // The toggle text doubles as the mode flag. While it reads the show-all string the list is
        // paged, so a tap fetches everything and relabels the toggle. Any other text means full
        // mode, so a tap goes back to a fresh first page.
        if (StringUtils.getString(R.string.show_all).equals(toggleTv.getText().toString())) {
            toggleTv.setText(R.string.toggle_match_result);
            loadAllMatches();
        } else {
            toggleTv.setText(R.string.show_all);
            loadData(true);
        }
    }

    /**
     * teamId travels in the arguments bundle so initViews can read it back, including after the
     * fragment is recreated.
     */
    public static TeamDataDetailScheduleFragment newInstance(String teamId) {
        TeamDataDetailScheduleFragment fragment = new TeamDataDetailScheduleFragment();
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns one server page (a list of leagues, each with its matches) into section items. page is
     * raised first, whatever the response holds.
     */
    private void handleMatchPage(boolean isRefresh, List<TeamDetailMatchInfo> stringMatchPageInfoList) {
        page++;
        List<TeamDetailMatchSectionBean> data = adapter.getData();
        if (isRefresh) {
            data.clear();
        }
        int matchCount = 0;
        // An empty list, on the first load or just after a refresh cleared it, is rebuilt from
        // scratch. Each league that has matches gets a header followed by its matches, and leagues
        // without matches are skipped entirely. Example: leagues with 12 and 5 matches give 19
        // items and a matchCount of 17.
        if (data.size() <= 0) {
            if (stringMatchPageInfoList != null && stringMatchPageInfoList.size() > 0) {
                for (int i = 0; i < stringMatchPageInfoList.size(); i++) {
                    TeamDetailMatchInfo info = stringMatchPageInfoList.get(i);
                    if (info.getMatchList() != null && info.getMatchList().size() > 0) {
                        TeamDetailMatchSectionBean headerSectionBean = new TeamDetailMatchSectionBean(true,
                                info.getLeagueName(), info.getLeaguePic(), info.getLeagueId());
                        data.add(headerSectionBean);
                        for (int j = 0; j < info.getMatchList().size(); j++) {
                            TeamDetailMatchInfo.MatchListBean bean1 = info.getMatchList().get(j);
                            TeamDetailMatchSectionBean sectionBean = new TeamDetailMatchSectionBean(bean1, info.getLeagueId());
                            data.add(sectionBean);
                            matchCount++;
                        }
                    }
                }
                adapter.setNewInstance(data);
            }
            Logger.d("matchCount: " + matchCount);
            // Fewer matches than the requested pageSize of 20 means there is no further page. With
            // 17 the list is ended; with exactly 20 another page can be requested. Passing
            // isRefresh as the gone flag hides the end footer when the very first page is already
            // the last.
            if (matchCount < 20) {
                // 第一页总比赛数也小于 20
                Logger.d("loadMoreEnd!!!");
                adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            } else {
                Logger.d("loadMoreComplete!!!");
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            List<TeamDetailMatchSectionBean> lastData = new ArrayList<>();
            if (stringMatchPageInfoList != null && stringMatchPageInfoList.size() > 0) {
                // The last shown item tells whether the new page continues the league the previous
                // page ended in.
                TeamDetailMatchSectionBean lastLeagueSection = data.get(data.size() - 1);
                for (int i = 0; i < stringMatchPageInfoList.size(); i++) {
                    TeamDetailMatchInfo info = stringMatchPageInfoList.get(i);
                    // Only the first league of a page can continue the previous one, and its
                    // matches are appended without a new header. Example: page 1 ends in league 7
                    // and page 2 holds league 7 then league 9. League 7's matches join the
                    // existing section and league 9 gets its own header.
                    if (i == 0 && lastLeagueSection.leagueId == info.getLeagueId()) {
                        if (info.getMatchList() != null && info.getMatchList().size() > 0) {
                            for (int j = 0; j < info.getMatchList().size(); j++) {
                                TeamDetailMatchInfo.MatchListBean bean1 = info.getMatchList().get(j);
                                TeamDetailMatchSectionBean sectionBean = new TeamDetailMatchSectionBean(bean1);
                                lastData.add(sectionBean);
                                matchCount++;
                            }
                        }
                    } else {
                        if (info.getMatchList() != null && info.getMatchList().size() > 0) {
                            TeamDetailMatchSectionBean headerSectionBean = new TeamDetailMatchSectionBean(true,
                                    info.getLeagueName(), info.getLeaguePic(), info.getLeagueId());
                            lastData.add(headerSectionBean);
                            for (int j = 0; j < info.getMatchList().size(); j++) {
                                TeamDetailMatchInfo.MatchListBean bean1 = info.getMatchList().get(j);
                                TeamDetailMatchSectionBean sectionBean = new TeamDetailMatchSectionBean(bean1, info.getLeagueId());
                                lastData.add(sectionBean);
                                matchCount++;
                            }
                        }
                    }
                }
                // The new items go after the existing ones, unlike the full replace used when the
                // list was empty.
                adapter.addData(lastData);
            }
            Logger.d("matchCount: " + matchCount);
            if (matchCount < 20) {
                Logger.d("loadMoreEnd!!!");
                adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            } else {
                Logger.d("loadMoreComplete!!!");
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * Rebuilds every league that has matches into header-plus-matches items and places them ahead
     * of what is already shown. Nothing changes when the response is null or empty.
     */
    private void handleAllMatches(List<TeamDetailMatchInfo> stringMatchPageInfoList) {
        List<TeamDetailMatchSectionBean> data = adapter.getData();
        List<TeamDetailMatchSectionBean> lastData = new ArrayList<>();
        if (stringMatchPageInfoList != null && stringMatchPageInfoList.size() > 0) {
            for (int i = 0; i < stringMatchPageInfoList.size(); i++) {
                TeamDetailMatchInfo info = stringMatchPageInfoList.get(i);
                if (info.getMatchList() != null && info.getMatchList().size() > 0) {
                    TeamDetailMatchSectionBean headerSectionBean = new TeamDetailMatchSectionBean(true,
                            info.getLeagueName(), info.getLeaguePic(), info.getLeagueId());
                    lastData.add(headerSectionBean);
                    for (int j = 0; j < info.getMatchList().size(); j++) {
                        TeamDetailMatchInfo.MatchListBean bean1 = info.getMatchList().get(j);
                        TeamDetailMatchSectionBean sectionBean = new TeamDetailMatchSectionBean(bean1, info.getLeagueId());
                        lastData.add(sectionBean);
                    }
                }
            }

            TeamDetailMatchInfo info = stringMatchPageInfoList.get(stringMatchPageInfoList.size() - 1);

            // If the response's last league has the same name as the first shown item's header,
            // that header is dropped. The existing matches then continue the section the response
            // ended with. Example: the response ends with league A and the list starts with header
            // A, so the merged list has a single A header.
            if (data.size() > 0 && info.getLeagueName().equals(data.get(0).header)) {
                data.remove(0);
            }
            // The shown items follow the full list, and page and the load-more state are left as
            // they were.
            lastData.addAll(data);
            adapter.setNewInstance(lastData);
        }
    }

    @Override
    protected void initData() {
        // This relies on the adapter created in initViews, so initViews must have run first.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever its data list is empty, for example when the first
        // load fails.
        adapter.setEmptyView(R.layout.view_neterror);
        headerLayout.setOnClickListener(view -> onToggleClick(view));
    }

    @Override
    protected void initViews(View view) {
        teamId = getArguments() != null ? getArguments().getString("teamId", "") : "";
        // Inflated without a parent because addHeaderView gives it one inside the adapter's header
        // container.
        View teamHeaderView = LayoutInflater.from(getSafeContext()).inflate(R.layout.list_header_team_data_detail_schedule, null);
        headerLayout = teamHeaderView.findViewById(R.id.headerLayout);
        toggleTv = teamHeaderView.findViewById(R.id.toggleTv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter = new TeamDetailScheduleListAdapter();
        adapter.setTeamId(teamId);
        adapter.addHeaderView(teamHeaderView);
    }

    @Override
    public void loadData() {
        // Entry point for the lazy-load base class. It always starts from a fresh first page.
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_data_detail_schedule;
    }
}

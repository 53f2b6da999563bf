package com.renvovio.sport.module.datas.league;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.TeamDetailScheduleListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.LeagueDetailScheduleListInfo;
import com.renvovio.sport.bean.LeagueDetailUpdateSeasonAndLeagueEventBean;
import com.renvovio.sport.bean.TeamDetailMatchInfo;
import com.renvovio.sport.bean.TeamDetailMatchSectionBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 足球联赛赛程：按轮次分组（组头是轮次名），点比赛进比赛详情。赛季读 "league_season_change_flag" + leagueId；
 * 球队详情里换了联赛/赛季时按广播的联赛重新加载。
 */
public class LeagueDetailScheduleFragment extends LazyLoadFragment {
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private TeamDetailScheduleListAdapter adapter;

    private String leagueId = "";

    public static LeagueDetailScheduleFragment newInstance(String leagueId) {
        LeagueDetailScheduleFragment fragment = new LeagueDetailScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", leagueId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datas_list;
    }

    @Override
    protected void initViews(View view) {
        leagueId = getArguments() != null ? getArguments().getString("leagueId", "") : "";
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter = new TeamDetailScheduleListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((adapter, view, position) -> onMatchItemClick(adapter, position));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        loadSchedule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueDetailUpdateSeasonAndLeagueEventBean bean) {
        if (!isResumed()) {
            return;
        }
        leagueId = bean.getLeagueId();
        tryLazyLoad(true);
    }

    private void loadSchedule() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("leagueId", leagueId);
        params.put("season", SpUtils.getString("league_season_change_flag" + leagueId, ""));
        params.put("sign", SignUtils.sign("/data/football/match/schedule", params));
        apiService.getLeagueSchedule(params).enqueue(new ApiCallback<LeagueDetailScheduleListInfo>() {
            @Override
            public void onSuccess(String msg, LeagueDetailScheduleListInfo data) {
                dismissLoading();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                List<TeamDetailMatchSectionBean> sections = toSections(data);
                if (sections.isEmpty()) {
                    showEmpty();
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewInstance(sections);
                }
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showEmpty();
                }
            }
        });
    }

    // 每轮一个组头，后面是该轮比赛；没有比赛的轮次不显示
    private List<TeamDetailMatchSectionBean> toSections(LeagueDetailScheduleListInfo data) {
        List<TeamDetailMatchSectionBean> sections = new ArrayList<>();
        if (data == null || data.getRounds() == null) {
            return sections;
        }
        for (LeagueDetailScheduleListInfo.RoundsBean round : data.getRounds()) {
            if (round == null || round.getMatchList() == null || round.getMatchList().isEmpty()) {
                continue;
            }
            sections.add(new TeamDetailMatchSectionBean(true, round.getRoundName(), null, 0));
            for (TeamDetailMatchInfo.MatchListBean match : round.getMatchList()) {
                sections.add(new TeamDetailMatchSectionBean(match));
            }
        }
        return sections;
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    // 同球队赛程：未开赛进"赛前"页签，其余进"赛况"页签
    private void onMatchItemClick(BaseQuickAdapter adapter, int position) {
        TeamDetailMatchSectionBean bean = (TeamDetailMatchSectionBean) adapter.getData().get(position);
        if (bean.isHeader) {
            return;
        }
        Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
        intent.putExtra("matchId", bean.t.getMatchId() + "");
        if (bean.t.getMatchStatus() == 0) {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.upcoming));
        } else {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.live_info));
        }
        startActivity(intent);
    }
}

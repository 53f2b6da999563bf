package com.renvovio.sport.module.datas.league;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.LeagueDetailIntegralListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.DataFootballLeagueIntegralInfo;
import com.renvovio.sport.bean.LeagueDetailUpdateSeasonAndLeagueEventBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.team.TeamDataDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * 足球联赛积分榜（联赛详情页、球队详情的积分页签共用）。赛季读 "league_season_change_flag" + leagueId；
 * 球队详情里换了联赛/赛季时按广播的联赛和类型重新加载。
 */
public class LeagueDetailIntegralFragment extends LazyLoadFragment {
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private LeagueDetailIntegralListAdapter adapter;

    private String leagueId = "";
    private int leagueType;

    public static LeagueDetailIntegralFragment newInstance(String leagueId, int type) {
        LeagueDetailIntegralFragment fragment = new LeagueDetailIntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", leagueId);
        bundle.putInt("leagueType", type);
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
        leagueType = getArguments() != null ? getArguments().getInt("leagueType", 0) : 0;
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter = new LeagueDetailIntegralListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((adapter, view, position) -> onTeamItemClick(adapter, position));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        loadIntegral();
    }

    /**
     * 球队详情积分页签换了联赛/赛季（赛季已写进该联赛的 key）。不在前台的页面不跟着换。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LeagueDetailUpdateSeasonAndLeagueEventBean bean) {
        if (!isResumed()) {
            return;
        }
        leagueId = bean.getLeagueId();
        leagueType = bean.getType();
        tryLazyLoad(true);
    }

    private void loadIntegral() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("leagueId", leagueId);
        params.put("season", SpUtils.getString("league_season_change_flag" + leagueId, ""));
        params.put("type", leagueType + "");
        params.put("sign", SignUtils.sign("/data/football/integral", params));
        apiService.getFootballLeagueIntegral(params).enqueue(new ApiCallback<DataFootballLeagueIntegralInfo>() {
            @Override
            public void onSuccess(String msg, DataFootballLeagueIntegralInfo data) {
                dismissLoading();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data != null && data.getIntegrals() != null && data.getIntegrals().size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewInstance(data.getIntegrals());
                } else {
                    showEmpty();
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

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    // 点球队进球队详情（积分页签）
    private void onTeamItemClick(BaseQuickAdapter adapter, int position) {
        DataFootballLeagueIntegralInfo.IntegralBean bean = (DataFootballLeagueIntegralInfo.IntegralBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", bean.getTeamId() + "");
        bundle.putString("leagueId", leagueId);
        bundle.putInt("defaultTab", 1);
        openActivityWithBundle(TeamDataDetailActivity.class, bundle);
    }
}

/*
 * Shows a team's squad as a list grouped by position. loadData sends a signed request for teamId.
 * On success, showLineup flattens each group into one header row followed by its player rows and
 * hands the result to the adapter; an empty result shows the empty layout instead. Tapping a
 * player row opens player detail with the team and player ids, while header rows ignore taps. A
 * failed request shows the server message and the empty layout.
 */
package com.renvovio.sport.module.datas.team;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.TeamDetailLineupListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.TeamDetailLineupInfo;
import com.renvovio.sport.bean.TeamDetailLineupSectionBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.player.PlayerDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 阵容
 */
public class TeamDataDetailLineupFragment extends LazyLoadFragment {

    /**
     * The team id travels as a fragment argument and is read back in initViews.
     */
    public static TeamDataDetailLineupFragment newInstance(String teamId) {
        TeamDataDetailLineupFragment teamDataDetailLineupFragment = new TeamDataDetailLineupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        teamDataDetailLineupFragment.setArguments(bundle);
        return teamDataDetailLineupFragment;
    }


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_tips)
    TextView emptyTips;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private String teamId;

    private TeamDetailLineupListAdapter lineupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_data_detail_lineup;
    }

    @Override
    protected void initViews(View rootView) {
        // Missing arguments give an empty team id rather than null.
        teamId = getArguments() != null ? getArguments().getString("teamId", "") : "";

        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // The adapter is created here, so initData, which attaches the click listener to it,
        // relies on initViews having run first.
        lineupAdapter = new TeamDetailLineupListAdapter();
        recyclerView.setAdapter(lineupAdapter);
    }

    @Override
    protected void initData() {
        lineupAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLineupItemClick(adapter, view, position);
        });
    }

    private void onLineupItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the flattened list, so it can land on a header row as well as a player
        // row; only player rows carry a player to open.
        TeamDetailLineupSectionBean sectionBean = (TeamDetailLineupSectionBean) adapter.getData().get(position);
        if (!sectionBean.isHeader) {
            TeamDetailLineupInfo.PlayersBean data = sectionBean.t;
            Bundle bundle=new Bundle();
            bundle.putString("teamId", teamId);
            bundle.putString("playerId", data.getPlayerId() + "");

            openActivityWithBundle(PlayerDetailActivity.class, bundle);
        }
    }

    @Override
    public void loadData() {
        loadLineup();
    }


    /**
     * res must not be null. Each group gives one header row, then one row per player. Groups A
     * with two players and B with none become: header A, player, player, header B. A group with no
     * players still shows its header.
     */
    private void showLineup(List<TeamDetailLineupInfo> res) {
        List<TeamDetailLineupSectionBean> sectionBeanList = new ArrayList<>();

        if (res.size() > 0) {
            for (TeamDetailLineupInfo tmpBean : res) {
                sectionBeanList.add(new TeamDetailLineupSectionBean(true, tmpBean.getPlace()));

                if (tmpBean.getPlayers().size() > 0) {
                    for (TeamDetailLineupInfo.PlayersBean tmpPlayerBean : tmpBean.getPlayers()) {
                        sectionBeanList.add(new TeamDetailLineupSectionBean(tmpPlayerBean, tmpBean.getPlace()));
                    }
                }
            }
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            // The adapter still receives the empty list below, which clears any rows from an
            // earlier load.
            emptyLayout.setVisibility(View.VISIBLE);
        }
        lineupAdapter.setNewInstance(sectionBeanList);
    }

    // 加载球队阵容
    private void loadLineup() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        // The sign is put after teamId, so it is computed over a map that already holds it.
        params.put("sign", SignUtils.sign("/team/lineup/", params));
        apiService.getTeamLineup(params).enqueue(new ApiCallback<List<TeamDetailLineupInfo>>() {
            @Override
            public void onSuccess(String message, List<TeamDetailLineupInfo> res) {
                // Hidden first; showLineup shows it again when the list is empty.
                emptyLayout.setVisibility(View.GONE);
                showLineup(res);
                dismissLoading();
            }

            @Override
            public void onFail(long code, String message) {
                ToastUtils.showToast(message);
                // The adapter is not touched here, so rows from an earlier successful load remain
                // in it.
                emptyLayout.setVisibility(View.VISIBLE);
                dismissLoading();
            }
        });
    }
}

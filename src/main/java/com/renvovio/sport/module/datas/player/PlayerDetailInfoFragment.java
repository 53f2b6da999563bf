/*
 * Shows a player's basic profile (nationality, birth date, height and weight, contract end,
 * preferred foot and estimated value) plus lists of the player's current teams and transfer
 * history. The team and player ids arrive through the arguments bundle built by newInstance and
 * are read in initViews, which also wires both lists to their adapters. initData then attaches
 * click listeners to those adapters, so it depends on initViews having run first. loadData sends
 * one signed request, and its callback switches between the content sections and the empty layout
 * before showBasicInfo fills the fields. Tapping a team icon or name in either list opens
 * TeamDataDetailActivity for that team on tab 0.
 */
package com.renvovio.sport.module.datas.player;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PlayerDetailNowPlayingTeamListAdapter;
import com.renvovio.sport.adapter.PlayerDetailTransferRecordListAdapter;
import com.renvovio.sport.bean.PlayerDetailBasicInfo;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.team.TeamDataDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import java.util.HashMap;

/**
 * 球员详情 - 基本资料
 */
public class PlayerDetailInfoFragment extends LazyLoadFragment {
    /* 空布局 */
    @BindView(R.id.emptyTips)
    TextView emptyTipsTv;
    /**
     * Shown only when the request fails; every successful load hides it again.
     */
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /* 球员基本信息 */
    // 国籍
    @BindView(R.id.nationalityTv)
    TextView nationalityTv;
    // 出生日期
    @BindView(R.id.birthdayTv)
    TextView birthdayTv;
    // 身高/体重
    @BindView(R.id.heightWeightTv)
    TextView heightWeightTv;
    // 合同到期
    @BindView(R.id.expirationOfContractTv)
    TextView expirationOfContractTv;
    // 惯用脚
    @BindView(R.id.idiomaticFeetTv)
    TextView idiomaticFeetTv;
    // 预计身价（万英镑）
    @BindView(R.id.predictWorthTv)
    TextView predictWorthTv;
    @BindView(R.id.basicInfoLayout)
    LinearLayout basicInfoLayout;

    /* 当前效力球队列表 */
    @BindView(R.id.nowPlayingTeamRecyclerView)
    RecyclerView nowPlayingTeamRecyclerView;
    @BindView(R.id.nowPlayingTeamLayout)
    LinearLayout nowPlayingTeamLayout;
    /**
     * Created once in initViews and reused; each successful load replaces its rows through
     * setNewInstance.
     */
    private PlayerDetailNowPlayingTeamListAdapter nowPlayingTeamAdapter;

    /* 转会记录列表 */
    @BindView(R.id.transferRecordRecyclerView)
    RecyclerView transferRecordRecyclerView;
    @BindView(R.id.transferRecordLayout)
    LinearLayout transferRecordLayout;
    private PlayerDetailTransferRecordListAdapter transferRecordAdapter;

    // 球队Id
    private String teamId = "";
    // 球员Id
    private String playerId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_detail_info;
    }

    @Override
    protected void initViews(View mainView) {
        // 球队Id
        teamId = getArguments() != null ? getArguments().getString("teamId", "") : "";
        // 球员Id
        playerId = getArguments() != null ? getArguments().getString("playerId", "") : "";

        nowPlayingTeamRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        transferRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        nowPlayingTeamAdapter = new PlayerDetailNowPlayingTeamListAdapter();
        // Only taps on the icon and name views inside a row reach the child click listener; taps
        // elsewhere in the row do nothing here.
        nowPlayingTeamAdapter.addChildClickViewIds(R.id.teamIconIv, R.id.teamNameTv);
        transferRecordAdapter = new PlayerDetailTransferRecordListAdapter();
        transferRecordAdapter.addChildClickViewIds(R.id.teamIconIv, R.id.teamNameTv);
        nowPlayingTeamRecyclerView.setAdapter(nowPlayingTeamAdapter);
        transferRecordRecyclerView.setAdapter(transferRecordAdapter);
    }

    @Override
    protected void initData() {
        // Both listeners go on adapters created in initViews. Each handler casts the clicked item
        // to its own list's bean type, so each adapter must hold only that bean type.
        nowPlayingTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> onTeamItemChildClick(adapter, view, position));
        transferRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> onTransferItemChildClick(adapter, view, position));
    }

    @Override
    public void loadData() {
        // Every call issues a new request and shows the loader; nothing checks whether data was
        // already loaded.
        requestPlayerDetail();
    }

    /**
     * 現在效力球隊列表item点击事件
     */
    private void onTeamItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the same list passed to
        // setNewInstance in showBasicInfo.
        PlayerDetailBasicInfo.TeamsBean teamsBean = (PlayerDetailBasicInfo.TeamsBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Concatenating with "" turns the id into a String, because TeamDataDetailActivity reads
        // teamId with getString; a value put with putInt would be read back there as the ""
        // default.
        bundle.putString("teamId", teamsBean.getTeamId() + "");
        // In TeamDataDetailActivity tab 0 is always the basic information tab, and defaultTab is
        // honoured there only when the team has a league score tab.
        bundle.putInt("defaultTab", 0);
        openActivityWithBundle(TeamDataDetailActivity.class, bundle);
    }

    /**
     * 转会记录列表item点击事件
     */
    private void onTransferItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlayerDetailBasicInfo.TransfersBean transfersBean = (PlayerDetailBasicInfo.TransfersBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Opens the team given by the record's getTeamNowId value.
        bundle.putString("teamId", transfersBean.getTeamNowId() + "");
        bundle.putInt("defaultTab", 0);
        openActivityWithBundle(TeamDataDetailActivity.class, bundle);
    }

    // 創建實例
    public static PlayerDetailInfoFragment newInstance(String teamId, String playerId) {
        // Ids travel in the arguments bundle because a fragment re-created by the framework keeps
        // its arguments but not constructor values.
        PlayerDetailInfoFragment playerDetailInfoFragment = new PlayerDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("playerId", playerId);
        playerDetailInfoFragment.setArguments(bundle);
        return playerDetailInfoFragment;
    }

    /**
     * 顯示基本資料信息
     */
    private void showBasicInfo(PlayerDetailBasicInfo playerDetailBasicInfo) {
        // 國籍
        nationalityTv.setText(StringUtils.isEmpty(playerDetailBasicInfo.getCountry()) ? "-" : playerDetailBasicInfo.getCountry());
        // 出生日期
        birthdayTv.setText(StringUtils.isEmpty(playerDetailBasicInfo.getBirthday()) ? "-" : playerDetailBasicInfo.getBirthday());
        // 身高/體重
        heightWeightTv.setText(new StringBuilder().append(playerDetailBasicInfo.getTallness() == 0 ? "-" : playerDetailBasicInfo.getTallness()).append("/").append(playerDetailBasicInfo.getWeight() == 0 ? "-" : playerDetailBasicInfo.getWeight()).toString());
        // 合同到期
        expirationOfContractTv.setText(StringUtils.isEmpty(playerDetailBasicInfo.getEndDateContract()) ? "-" : playerDetailBasicInfo.getEndDateContract());
        // 惯用脚
        idiomaticFeetTv.setText(StringUtils.isEmpty(playerDetailBasicInfo.getFeet()) ? "-" : playerDetailBasicInfo.getFeet());
        // 预计身价（万英镑）
        predictWorthTv.setText(playerDetailBasicInfo.getValue() != 0 ? playerDetailBasicInfo.getValue() + "万英镑" : "-");

        // 當前效力球隊
        if (playerDetailBasicInfo.getTeams() != null && playerDetailBasicInfo.getTeams().size() > 0) {
            // The section is shown only when the list is non-null and has at least one item;
            // otherwise the whole layout is hidden.
            nowPlayingTeamLayout.setVisibility(View.VISIBLE);
            // setNewInstance replaces any earlier rows, so a reload never appends to old data.
            nowPlayingTeamAdapter.setNewInstance(playerDetailBasicInfo.getTeams());
        } else {
            nowPlayingTeamLayout.setVisibility(View.GONE);
        }

        // 球員轉會記錄
        if (playerDetailBasicInfo.getTransfers() != null && playerDetailBasicInfo.getTransfers().size() > 0) {
            transferRecordLayout.setVisibility(View.VISIBLE);
            // Same rule as the teams list: a null or empty transfers list hides
            // transferRecordLayout.
            transferRecordAdapter.setNewInstance(playerDetailBasicInfo.getTransfers());
        } else {
            transferRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求球员详情（基本信息）
     */
    private void requestPlayerDetail() {
        // Matched by dismissLoading in both callback branches, so the loader closes whether the
        // call succeeds or fails.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        // playerId and teamId are never null here: initViews reads them with a "" default, which
        // Bundle.getString also returns for an explicitly null value, so newInstance(null, null)
        // sends empty strings.
        map.put("playerId", playerId);
        map.put("teamId", teamId);
        // sign runs after playerId and teamId are put, so the map it receives holds them; a
        // parameter added after this line would be sent but would not be in the map passed to
        // sign.
        map.put("sign", SignUtils.sign("/player/", map));
        apiService.getPlayerDetail(map).enqueue(new ApiCallback<PlayerDetailBasicInfo>() {
            @Override
            public void onSuccess(String msg, PlayerDetailBasicInfo data) {
                emptyLayout.setVisibility(View.GONE);
                basicInfoLayout.setVisibility(View.VISIBLE);
                nowPlayingTeamLayout.setVisibility(View.VISIBLE);
                transferRecordLayout.setVisibility(View.VISIBLE);
                // showBasicInfo runs after the four visibility calls, so its own checks win: a
                // null or empty teams list hides nowPlayingTeamLayout again. Empty text fields
                // show "-", and a zero height or weight shows "-" on its side; for example, height
                // 180 with weight 0 gives "180/-", and a value of 500 shows "500万英镑".
                showBasicInfo(data);
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                // On failure every content section is hidden and only the empty layout remains;
                // code and msg are not displayed.
                emptyLayout.setVisibility(View.VISIBLE);
                basicInfoLayout.setVisibility(View.GONE);
                nowPlayingTeamLayout.setVisibility(View.GONE);
                transferRecordLayout.setVisibility(View.GONE);
                dismissLoading();
            }
        });
    }
}

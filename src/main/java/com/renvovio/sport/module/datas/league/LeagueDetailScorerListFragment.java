/*
 * Shows per-statistic player rankings for one league, where a single request returns a players
 * list plus, for each of thirteen statistic keys, an ordered list of player ids. On success,
 * applyScorerInfo indexes players by id in playerMap, turns every key's id list into player
 * objects through getPlayersByType, and stores the results in totalListInfo. Tapping a type then
 * switches the player list between these ready-made rankings through getTotalPlayersByType.
 * initViews must run before loadData, because the adapters and rankTypes it builds are used by the
 * request callback. Tapping a player opens the player detail screen.
 */
package com.renvovio.sport.module.datas.league;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.LeagueDetailSoccerListPlayerAdapter;
import com.renvovio.sport.adapter.LeagueDetailSoccerTypeListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.LeagueDetailSoccerListInfo;
import com.renvovio.sport.bean.LeagueDetailSoccerListTotalListInfo;
import com.renvovio.sport.bean.LeagueDetailSoccerRankTypeInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.player.PlayerDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeagueDetailScorerListFragment extends LazyLoadFragment {
    @BindView(R.id.emptyTips)
    TextView emptyTips;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.listTypeRecyclerView)
    RecyclerView listTypeRecyclerView;
    @BindView(R.id.playerRecyclerView)
    RecyclerView playerRecyclerView;
    @BindView(R.id.playerListLayout)
    LinearLayout playerListLayout;

    /**
     * Read from the arguments in initViews and set to an empty string when no arguments exist; it
     * is also part of the preference key that holds the chosen season.
     */
    private String leagueId;
    private LeagueDetailSoccerListPlayerAdapter playerAdapter;
    private LeagueDetailSoccerTypeListAdapter typeAdapter;
    /**
     * Last successful response, or null until the first request succeeds, which getPlayersByType
     * checks before reading it.
     */
    private LeagueDetailSoccerListInfo soccerListInfo;
    /**
     * Thirteen entries in display order; each key string must match a case in getRankIdsByType and
     * getTotalPlayersByType, or that tab resolves to an empty list.
     */
    private List<LeagueDetailSoccerRankTypeInfo> rankTypes = new ArrayList<>();
    /**
     * Rebuilt on every successful response; type clicks can only happen after applyScorerInfo has
     * filled the type adapter, so it is set by the time getTotalPlayersByType reads it.
     */
    private LeagueDetailSoccerListTotalListInfo totalListInfo;
    /**
     * Player id to player lookup; when ids repeat, the later entry in the response wins because
     * put overwrites.
     */
    private Map<Long, LeagueDetailSoccerListInfo.PlayersBean> playerMap = new HashMap<>();

    /**
     * Clears first, so calling it again does not duplicate entries; each entry pairs a key with a
     * label taken from string resources.
     */
    private void initRankTypes() {
        rankTypes.clear();
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("goals", StringUtils.getString(2131821581)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("assist", StringUtils.getString(2131820653)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("shots", StringUtils.getString(2131821631)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("shotsTarget", StringUtils.getString(2131821388)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("totalPass", StringUtils.getString(2131821408)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("passSuc", StringUtils.getString(2131821701)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("keyPass", StringUtils.getString(2131821229)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("interception", StringUtils.getString(2131821218)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("shotsBlocked", StringUtils.getString(2131820722)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("clearance", StringUtils.getString(2131820800)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("yellow", StringUtils.getString(2131821851)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("red", StringUtils.getString(2131821546)));
        rankTypes.add(new LeagueDetailSoccerRankTypeInfo("playingTime", StringUtils.getString(2131821480)));
    }

    /**
     * Maps a statistic key to the matching ordered id list in soccerListInfo and returns a new
     * empty list for unknown keys; callers must ensure soccerListInfo is non-null.
     */
    private List<Long> getRankIdsByType(String type) {
        switch (type) {
            case "goals":
                return soccerListInfo.getGoals();
            case "assist":
                return soccerListInfo.getAssist();
            case "shots":
                return soccerListInfo.getShots();
            case "shotsTarget":
                return soccerListInfo.getShotsTarget();
            case "totalPass":
                return soccerListInfo.getTotalPass();
            case "passSuc":
                return soccerListInfo.getPassSuc();
            case "keyPass":
                return soccerListInfo.getKeyPass();
            case "interception":
                return soccerListInfo.getInterception();
            case "shotsBlocked":
                return soccerListInfo.getShotsBlocked();
            case "clearance":
                return soccerListInfo.getClearance();
            case "yellow":
                return soccerListInfo.getYellow();
            case "red":
                return soccerListInfo.getRed();
            case "playingTime":
                return soccerListInfo.getPlayingTime();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Resolves one key's id ranking into player objects in the same order, skipping ids that have
     * no player in playerMap. For example, ids [7, 3, 9] with only 7 and 9 in the map yield
     * [player 7, player 9]. Before any response has been stored, it returns an empty list.
     */
    private List<LeagueDetailSoccerListInfo.PlayersBean> getPlayersByType(String type) {
        if (soccerListInfo == null || playerMap == null) {
            return new ArrayList<>();
        }

        List<LeagueDetailSoccerListInfo.PlayersBean> resultPlayers = new ArrayList<>();
        for (Long id : getRankIdsByType(type)) {
            // This check keeps ids that are absent from the players list from adding a null entry
            // through get.
            if (playerMap.containsKey(id)) {
                resultPlayers.add(playerMap.get(id));
            }
        }

        return resultPlayers;
    }

    /**
     * Reads the list already resolved for a key from totalListInfo with no further lookup; unknown
     * keys give a new empty list.
     */
    private List<LeagueDetailSoccerListInfo.PlayersBean> getTotalPlayersByType(String type) {
        switch (type) {
            case "goals":
                return totalListInfo.getGoals();
            case "assist":
                return totalListInfo.getAssist();
            case "shots":
                return totalListInfo.getShots();
            case "shotsTarget":
                return totalListInfo.getShotsTarget();
            case "totalPass":
                return totalListInfo.getTotalPass();
            case "passSuc":
                return totalListInfo.getPassSuc();
            case "keyPass":
                return totalListInfo.getKeyPass();
            case "interception":
                return totalListInfo.getInterception();
            case "shotsBlocked":
                return totalListInfo.getShotsBlocked();
            case "clearance":
                return totalListInfo.getClearance();
            case "yellow":
                return totalListInfo.getYellow();
            case "red":
                return totalListInfo.getRed();
            case "playingTime":
                return totalListInfo.getPlayingTime();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Requests the league's rankings for the stored season and shows either the list or the empty
     * layout; the loading indicator is dismissed on both success and failure.
     */
    private void loadScorers() {
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("leagueId", leagueId);
        // The season comes from a preference keyed by league id, and an empty string is sent when
        // none has been stored.
        params.put("season", SpUtils.getString("league_season_change_flag" + leagueId, ""));
        // The signature is computed after leagueId and season are in the map, so both are part of
        // what is signed.
        params.put("sign", SignUtils.sign("/data/football/rank/goals", params));
        service.getFootballGoalsRank(params)
                .enqueue(new ApiCallback<LeagueDetailSoccerListInfo>() {
                    @Override
                    public void onSuccess(String msg, LeagueDetailSoccerListInfo data) {
                        // A response without a players list is shown as empty, the same as a
                        // failure.
                        if (data != null && data.getPlayers() != null) {
                            emptyLayout.setVisibility(View.GONE);
                            playerListLayout.setVisibility(View.VISIBLE);
                            // Stored before applyScorerInfo, because getPlayersByType reads the
                            // field rather than the argument.
                            soccerListInfo = data;
                            applyScorerInfo(soccerListInfo);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            playerListLayout.setVisibility(View.GONE);
                        }

                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String error) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        playerListLayout.setVisibility(View.GONE);
                        dismissLoading();
                    }
                });
    }

    /**
     * Passes the league id through the arguments Bundle, which Android restores when it re-creates
     * the fragment.
     */
    public static LeagueDetailScorerListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("leagueId", id);

        LeagueDetailScorerListFragment fragment = new LeagueDetailScorerListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_league_detail_scorer_list;
    }

    @Override
    protected void initViews(View rootView) {
        // The league id is read here rather than in newInstance, so it comes from arguments that
        // survive re-creation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            leagueId = bundle.getString("leagueId", "");
        } else {
            leagueId = "";
        }
        playerRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Draws a 0.5dp divider between player rows.
        playerRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(2131099856)));
        playerAdapter = new LeagueDetailSoccerListPlayerAdapter();
        playerRecyclerView.setAdapter(playerAdapter);

        listTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        typeAdapter = new LeagueDetailSoccerTypeListAdapter();
        listTypeRecyclerView.setAdapter(typeAdapter);

        // rankTypes is only built here and is handed to the type adapter later, in
        // applyScorerInfo.
        initRankTypes();
    }

    @Override
    protected void initData() {
        // Listeners are attached here, after initViews has created both adapters.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClick(adapter, view, position));
        playerAdapter.setOnItemClickListener((adapter, view, position) -> onPlayerItemClick(adapter, view, position));
    }

    /**
     * Marks the tapped type as selected and refreshes the whole type list so the old highlight
     * clears. It then swaps the player list to that statistic's ready-made ranking.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("changeType");
        LeagueDetailSoccerRankTypeInfo info = (LeagueDetailSoccerRankTypeInfo) adapter.getData().get(position);
        typeAdapter.setSelectType(info.getType());
        typeAdapter.notifyDataSetChanged();

        playerAdapter.setType(info.getType());
        playerAdapter.setNewInstance(getTotalPlayersByType(info.getType()));
    }

    /**
     * Concatenating with an empty string turns the ids into the string extras that
     * PlayerDetailActivity reads in initView under the same keys.
     */
    private void onPlayerItemClick(BaseQuickAdapter adapter, View view, int position) {
        LeagueDetailSoccerListInfo.PlayersBean bean = (LeagueDetailSoccerListInfo.PlayersBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", "" + bean.getTeamId());
        bundle.putString("playerId", "" + bean.getPlayerId());
        openActivityWithBundle(PlayerDetailActivity.class, bundle);
    }

    /**
     * Rebuilds all derived state from a fresh response: it resets the type list with goals
     * selected, re-indexes the players, resolves each key's ranking once, and shows the goals
     * ranking. totalListInfo is replaced and playerMap is cleared on each call, so a reload never
     * mixes in players from an earlier response.
     */
    private void applyScorerInfo(LeagueDetailSoccerListInfo info) {
        typeAdapter.setSelectType("goals");
        typeAdapter.setNewInstance(rankTypes);

        totalListInfo = new LeagueDetailSoccerListTotalListInfo();
        playerMap.clear();
        // Index players by id so each ranking's id list can be resolved to players
        for (LeagueDetailSoccerListInfo.PlayersBean bean : info.getPlayers()) {
            // Null entries in the players list are skipped rather than indexed.
            if (bean != null) {
                playerMap.put(bean.getPlayerId(), bean);
            }
        }

        // Each ranking is resolved once here, so later type switches are plain field reads.
        totalListInfo.setGoals(getPlayersByType("goals"));
        totalListInfo.setAssist(getPlayersByType("assist"));
        totalListInfo.setShots(getPlayersByType("shots"));
        totalListInfo.setShotsTarget(getPlayersByType("shotsTarget"));
        totalListInfo.setTotalPass(getPlayersByType("totalPass"));
        totalListInfo.setPassSuc(getPlayersByType("passSuc"));
        totalListInfo.setKeyPass(getPlayersByType("keyPass"));
        totalListInfo.setInterception(getPlayersByType("interception"));
        totalListInfo.setShotsBlocked(getPlayersByType("shotsBlocked"));
        totalListInfo.setClearance(getPlayersByType("clearance"));
        totalListInfo.setYellow(getPlayersByType("yellow"));
        totalListInfo.setRed(getPlayersByType("red"));
        totalListInfo.setPlayingTime(getPlayersByType("playingTime"));

        // Goals is the default, matching the selection set on the type adapter above.
        playerAdapter.setType("goals");
        playerAdapter.setNewInstance(totalListInfo.getGoals());
    }

    @Override
    public void loadData() {
        loadScorers();
    }


}

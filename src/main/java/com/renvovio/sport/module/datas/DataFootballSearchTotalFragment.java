/*
 * Shows one search keyword's combined football results as three sections (leagues, teams and
 * players), each listing at most three rows with a show-all link that switches the host search
 * activity to the matching tab. A search starts either from an EventBus message of type 0 or from
 * the lazy-load hook when a keyword is already saved under data_football_search_keyword. Both
 * paths go through loadSearchResults, which posts one signed request and hands the response to
 * showSearchResults. initData and the response handlers use the adapters created in initViews, so
 * initViews has to run before them. Tapping a row opens the league, team or player detail screen,
 * passing ids as string extras.
 */
package com.renvovio.sport.module.datas;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class DataFootballSearchTotalFragment extends LazyLoadFragment {
    @BindView(R.id.empty_tips_tv)
    TextView emptyTipsTv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.league_recycler_view)
    RecyclerView leagueRecyclerView;
    @BindView(R.id.show_all_league_tv)
    TextView showAllLeagueTv;
    @BindView(R.id.league_layout)
    LinearLayout leagueLayout;
    @BindView(R.id.team_recycler_view)
    RecyclerView teamRecyclerView;
    @BindView(R.id.show_all_team_tv)
    TextView showAllTeamTv;
    @BindView(R.id.team_layout)
    LinearLayout teamLayout;
    @BindView(R.id.player_recycler_view)
    RecyclerView playerRecyclerView;
    @BindView(R.id.show_all_player_tv)
    TextView showAllPlayerTv;
    @BindView(R.id.player_layout)
    LinearLayout playerLayout;


    /**
     * Created in initViews and kept for the fragment's life; showSearchResults replaces their data
     * on each search and initData attaches their click listeners.
     */
    private DataFootballSearchLeagueAdapter leagueAdapter;
    private DataFootballSearchTeamAdapter teamAdapter;
    private DataFootballSearchPlayerAdapter playerAdapter;

    /**
     * Reads the tapped team from the adapter's current data, so position must fall within the list
     * that setNewInstance last supplied; the numeric id is turned into a string, e.g. 57 becomes
     * "57", and a fixed defaultTab of 1 goes along with it.
     */
    private void onTeamItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataFootballSearchInfo.TeamsBeanList.TeamsBean team = (DataFootballSearchInfo.TeamsBeanList.TeamsBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", team.getTeamId() + "");
        bundle.putInt("defaultTab", 1);
        openActivityWithBundle(TeamDataDetailActivity.class, bundle);
    }

    /**
     * Sends both the player's id and the id of the team returned by getTeam, so each player row
     * needs a non-null team or this throws NullPointerException.
     */
    private void onPlayerItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataFootballSearchInfo.PlayersBeanList.PlayersBean player = (DataFootballSearchInfo.PlayersBeanList.PlayersBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", player.getTeam().getTeamId() + "");
        bundle.putString("playerId", player.getPlayerId() + "");
        openActivityWithBundle(PlayerDetailActivity.class, bundle);
    }

    public static DataFootballSearchTotalFragment newInstance() {
        return new DataFootballSearchTotalFragment();
    }

    /**
     * Runs one signed search for the saved keyword; the loading indicator shown here is dismissed
     * in both the success and the failure callback.
     */
    private void loadSearchResults() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("type", "0");
        // The keyword is read again on every call, so it reflects the value most recently saved in
        // SpUtils; loadData skips the call when that value is empty.
        params.put("keyword", SpUtils.getString("data_football_search_keyword", ""));
        // Page 1 with pageSize 4 asks for one row more than a section displays: a section that
        // receives 4 rows shows 3 and reveals its show-all link, while 3 or fewer rows hide it.
        params.put("page", "1");
        params.put("pageSize", "4");
        // Computed after every other entry is in the map, so a parameter added after this line
        // would not be seen by SignUtils.sign.
        params.put("sign", SignUtils.sign("/data/football/search", params));
        apiService.searchFootballData(params)
                .enqueue(new ApiCallback<DataFootballSearchInfo>() {
                    @Override
                    public void onSuccess(String msg, DataFootballSearchInfo searchInfo) {
                        // A null body is handled like a search with no hits: all three sections
                        // hide and the empty layout shows.
                        if (searchInfo != null) {
                            showSearchResults(searchInfo);
                        } else {
                            leagueLayout.setVisibility(View.GONE);
                            teamLayout.setVisibility(View.GONE);
                            playerLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        // On failure the earlier results are hidden rather than kept, and the
                        // server message appears as a toast.
                        leagueLayout.setVisibility(View.GONE);
                        teamLayout.setVisibility(View.GONE);
                        playerLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(msg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Each section appears only when its list is non-null and non-empty, and gets either the whole
     * list or its first 3 rows; the empty-layout changes inside the branches are overwritten by
     * the last statement, so only that final check decides the empty state.
     */
    private void showSearchResults(DataFootballSearchInfo searchInfo) {
        if (searchInfo.getLeagues() != null && searchInfo.getLeagues().getLeagues() != null && searchInfo.getLeagues().getLeagues().size() > 0) {
            leagueLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Example: 2 leagues are all shown with the link hidden; 4 leagues show rows 0 to 2
            // with the link visible.
            if (searchInfo.getLeagues().getLeagues().size() <= 3) {
                showAllLeagueTv.setVisibility(View.GONE);
                leagueAdapter.setNewInstance(searchInfo.getLeagues().getLeagues());
            } else {
                showAllLeagueTv.setVisibility(View.VISIBLE);
                // subList returns a view backed by the response list, not a copy, so that list
                // must not be structurally changed while the adapter holds the view.
                leagueAdapter.setNewInstance(searchInfo.getLeagues().getLeagues().subList(0, 3));
            }
        } else {
            leagueLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        if (searchInfo.getTeams() != null && searchInfo.getTeams().getTeams() != null && searchInfo.getTeams().getTeams().size() > 0) {
            teamLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (searchInfo.getTeams().getTeams().size() <= 3) {
                showAllTeamTv.setVisibility(View.GONE);
                teamAdapter.setNewInstance(searchInfo.getTeams().getTeams());
            } else {
                showAllTeamTv.setVisibility(View.VISIBLE);
                teamAdapter.setNewInstance(searchInfo.getTeams().getTeams().subList(0, 3));
            }
        } else {
            teamLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        if (searchInfo.getPlayers() != null && searchInfo.getPlayers().getPlayers() != null && searchInfo.getPlayers().getPlayers().size() > 0) {
            playerLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (searchInfo.getPlayers().getPlayers().size() <= 3) {
                showAllPlayerTv.setVisibility(View.GONE);
                playerAdapter.setNewInstance(searchInfo.getPlayers().getPlayers());
            } else {
                showAllPlayerTv.setVisibility(View.VISIBLE);
                playerAdapter.setNewInstance(searchInfo.getPlayers().getPlayers().subList(0, 3));
            }
        } else {
            playerLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Example: leagues shown but no teams or players; the player branch just set the empty
        // layout VISIBLE, yet this sets it GONE because leagueLayout is VISIBLE.
        emptyLayout.setVisibility(leagueLayout.getVisibility() == View.GONE
                && teamLayout.getVisibility() == View.GONE
                && playerLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the league detail screen with the tapped league's id as a string under leagueId.
     */
    private void onLeagueItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataFootballSearchInfo.LeaguesBeanList.LeaguesBean bean = (DataFootballSearchInfo.LeaguesBeanList.LeaguesBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", bean.getLeagueId() + "");
        openActivityWithBundle(LeagueDetailActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Uses the adapters built in initViews; if this ran before them each call would throw
        // NullPointerException.
        leagueAdapter.setOnItemClickListener((adapter, view, position) -> onLeagueItemClick(adapter, view, position));
        teamAdapter.setOnItemClickListener((adapter, view, position) -> onTeamItemClick(adapter, view, position));
        playerAdapter.setOnItemClickListener((adapter, view, position) -> onPlayerItemClick(adapter, view, position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_football_search_total;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView, so search events arrive only while
        // this fragment's views exist, which onEvent needs because it updates bound views and
        // adapters.
        EventBus.getDefault().register(this);

        //联赛列表布局
        leagueRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Each list gets its own decoration instance with identical settings: a 0.5 dp line,
        // converted to pixels, in line_color.
        DividerItemDecoration dividerLItemDecoration = new DividerItemDecoration(getSafeContext()
                , RecyclerView.HORIZONTAL, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(R.color.line_color), false);
        leagueRecyclerView.addItemDecoration(dividerLItemDecoration);

        //球队列表布局
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        DividerItemDecoration dividerMItemDecoration = new DividerItemDecoration(getSafeContext()
                , RecyclerView.HORIZONTAL, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(R.color.line_color), false);
        teamRecyclerView.addItemDecoration(dividerMItemDecoration);

        //球员列表布局
        playerRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        DividerItemDecoration dividerRItemDecoration = new DividerItemDecoration(getSafeContext()
                , RecyclerView.HORIZONTAL, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(R.color.line_color), false);
        playerRecyclerView.addItemDecoration(dividerRItemDecoration);

        // The adapters start empty and are filled only by showSearchResults.
        leagueAdapter = new DataFootballSearchLeagueAdapter();
        teamAdapter = new DataFootballSearchTeamAdapter();
        playerAdapter = new DataFootballSearchPlayerAdapter();
        leagueRecyclerView.setAdapter(leagueAdapter);
        teamRecyclerView.setAdapter(teamAdapter);
        playerRecyclerView.setAdapter(playerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; without it EventBus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataFootballSearchMessageBean messageEvent) {
        Logger.d("onEvent: " + messageEvent);
        // Only type 0 triggers a reload and other types are ignored; ThreadMode.MAIN delivers the
        // event on the main thread, where the view updates in loadSearchResults must run.
        if (messageEvent.getType() == 0) {
            loadSearchResults();
        }
    }

    /**
     * The links select tab 1, 2 or 3 for leagues, teams or players; the cast requires the fragment
     * to be hosted by DataFootballSearchActivity, otherwise it throws ClassCastException.
     */
    @OnClick({R.id.show_all_league_tv, R.id.show_all_team_tv, R.id.show_all_player_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_all_league_tv:
                ((DataFootballSearchActivity) getActivity()).selectTab(1);
                break;
            case R.id.show_all_team_tv:
                ((DataFootballSearchActivity) getActivity()).selectTab(2);
                break;
            case R.id.show_all_player_tv:
                ((DataFootballSearchActivity) getActivity()).selectTab(3);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs for both true and false hints, each time passing true to tryLazyLoad.
        tryLazyLoad(true);
    }

    @Override
    public void loadData() {
        Logger.d("total load data");
        // Skips the request when no keyword has been saved, so opening the tab before any search
        // sends nothing.
        if (!StringUtils.isEmpty(SpUtils.getString("data_football_search_keyword", ""))) {
            loadSearchResults();
        }
    }
}

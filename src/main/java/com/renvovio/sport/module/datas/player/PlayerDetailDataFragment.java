package com.renvovio.sport.module.datas.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.PlayerDetailDataInfo;
import com.renvovio.sport.bean.TeamDetailIntegralInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 球员详情 - 数据：先取球员有技术统计的赛事和赛季（默认第一个赛事的第一个赛季），再取该赛季的数据；
 * 点赛事行可换赛事/赛季。
 */
public class PlayerDetailDataFragment extends LazyLoadFragment {
    private TextView leagueTv;
    private LinearLayout emptyLayout;
    private LinearLayout infoLayout;

    private String teamId = "";
    private String playerId = "";

    private List<TeamDetailIntegralInfo.TeamSeasonsBean> techLeagues = new ArrayList<>();
    private List<String> leagueNames = new ArrayList<>();
    private List<List<String>> seasonLists = new ArrayList<>();
    private OptionsPickerView<String> pickerView;
    private int selectedLeague;
    private int selectedSeason;

    public static PlayerDetailDataFragment newInstance(String teamId, String playerId) {
        PlayerDetailDataFragment fragment = new PlayerDetailDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("playerId", playerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_detail_data;
    }

    @Override
    protected void initViews(View view) {
        teamId = getArguments() != null ? getArguments().getString("teamId", "") : "";
        playerId = getArguments() != null ? getArguments().getString("playerId", "") : "";
        leagueTv = view.findViewById(R.id.league_tv);
        emptyLayout = view.findViewById(R.id.empty_layout);
        infoLayout = view.findViewById(R.id.info_layout);
    }

    @Override
    protected void initData() {
        leagueTv.setOnClickListener(v -> showLeaguePicker());
    }

    @Override
    public void loadData() {
        loadTechLeagues();
    }

    // 球员有数据的赛事及各自赛季
    private void loadTechLeagues() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        params.put("playerId", playerId);
        params.put("sign", SignUtils.sign("/player/tech/league/", params));
        apiService.getPlayerTechLeagues(params).enqueue(new ApiCallback<List<TeamDetailIntegralInfo.TeamSeasonsBean>>() {
            @Override
            public void onSuccess(String msg, List<TeamDetailIntegralInfo.TeamSeasonsBean> data) {
                dismissLoading();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                techLeagues.clear();
                leagueNames.clear();
                seasonLists.clear();
                if (data != null) {
                    for (TeamDetailIntegralInfo.TeamSeasonsBean bean : data) {
                        if (bean != null && bean.getSeasons() != null && !bean.getSeasons().isEmpty()) {
                            techLeagues.add(bean);
                            leagueNames.add(bean.getLeagueName());
                            seasonLists.add(bean.getSeasons());
                        }
                    }
                }
                if (techLeagues.isEmpty()) {
                    leagueTv.setVisibility(View.GONE);
                    showEmpty();
                    return;
                }
                leagueTv.setVisibility(View.VISIBLE);
                selectLeagueSeason(0, 0);
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    leagueTv.setVisibility(View.GONE);
                    showEmpty();
                }
            }
        });
    }

    private void selectLeagueSeason(int leagueIndex, int seasonIndex) {
        selectedLeague = leagueIndex;
        selectedSeason = seasonIndex;
        TeamDetailIntegralInfo.TeamSeasonsBean league = techLeagues.get(leagueIndex);
        String season = seasonLists.get(leagueIndex).get(seasonIndex);
        leagueTv.setText(season + " " + league.getLeagueName());
        loadTech(league.getLeagueId() + "", season);
    }

    private void loadTech(String leagueId, String season) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        params.put("playerId", playerId);
        params.put("leagueId", leagueId);
        params.put("season", season);
        params.put("sign", SignUtils.sign("/player/tech/", params));
        apiService.getPlayerTech(params).enqueue(new ApiCallback<PlayerDetailDataInfo>() {
            @Override
            public void onSuccess(String msg, PlayerDetailDataInfo data) {
                dismissLoading();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data == null) {
                    showEmpty();
                    return;
                }
                showTech(data);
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

    private void showTech(PlayerDetailDataInfo data) {
        emptyLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        infoLayout.removeAllViews();
        addRow(R.string.player_data_appearances, data.getAppearances());
        addRow(R.string.player_data_playing_time, data.getPlayingTime());
        addRow(R.string.player_data_goals, data.getGoals());
        addRow(R.string.player_data_assist, data.getAssist());
        addRow(R.string.player_data_shots, data.getShots());
        addRow(R.string.player_data_key_pass, data.getKeyPass());
        addRow(R.string.player_data_yellow, data.getYellow());
        addRow(R.string.player_data_red, data.getRed());
    }

    private void addRow(int labelRes, int value) {
        View row = LayoutInflater.from(getSafeContext()).inflate(R.layout.item_datas_label_value, infoLayout, false);
        ((TextView) row.findViewById(R.id.label_tv)).setText(labelRes);
        ((TextView) row.findViewById(R.id.value_tv)).setText(String.valueOf(value));
        infoLayout.addView(row);
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }

    // 赛事 + 赛季两列选择，预选当前显示的那一项
    private void showLeaguePicker() {
        if (techLeagues.isEmpty()) {
            return;
        }
        pickerView = new OptionsPickerBuilder(getSafeContext(), (options1, options2, options3, v) -> selectLeagueSeason(options1, options2))
                .setSubmitColor(ColorUtils.getColor(R.color.color_102236))
                .setCancelColor(ColorUtils.getColor(R.color.color_343434))
                .setTextColorCenter(ColorUtils.getColor(R.color.color_444444))
                .setSubCalSize(14)
                .build();
        pickerView.setPicker(leagueNames, seasonLists);
        pickerView.setSelectOptions(selectedLeague, selectedSeason);
        pickerView.show();
    }
}

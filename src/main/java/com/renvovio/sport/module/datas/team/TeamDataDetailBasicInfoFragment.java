/*
 * Fetches one team's basic details when the lazy-loading base calls loadData, then fills
 * infoLayout with one inflated label/value row per field. If the response is null or the call
 * fails, it shows emptyLayout instead. newInstance stores the team id in the fragment arguments,
 * and initViews reads it back and binds the two containers. loadTeamDetail sends whatever teamId
 * holds at that moment. Both callbacks drop their result once the hosting activity is gone or
 * finishing.
 */
package com.renvovio.sport.module.datas.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.TeamDetailBasicInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import java.util.HashMap;

/**
 * 球队详情 - 基本信息：国家、城市、成立时间、主场、主教练、简介（空值显示 "-"）。
 */
public class TeamDataDetailBasicInfoFragment extends LazyLoadFragment {
    private LinearLayout emptyLayout;
    private LinearLayout infoLayout;

    /**
     * Starts as an empty string, and initViews also falls back to one, so the request map never
     * receives a null teamId.
     */
    private String teamId = "";

    public static TeamDataDetailBasicInfoFragment newInstance(String teamId) {
        TeamDataDetailBasicInfoFragment fragment = new TeamDataDetailBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datas_label_list;
    }

    @Override
    protected void initViews(View view) {
        teamId = getArguments() != null ? getArguments().getString("teamId", "") : "";
        emptyLayout = view.findViewById(R.id.empty_layout);
        infoLayout = view.findViewById(R.id.info_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        loadTeamDetail();
    }

    private void loadTeamDetail() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        // The sign entry is added after teamId, so SignUtils.sign is handed the map with every
        // other parameter already in it.
        params.put("sign", SignUtils.sign("/team/", params));
        apiService.getTeamDetail(params).enqueue(new ApiCallback<TeamDetailBasicInfo>() {
            @Override
            public void onSuccess(String msg, TeamDetailBasicInfo data) {
                // The loading indicator is dismissed before the activity check, so it is cleared
                // even when the result is then thrown away.
                dismissLoading();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data == null) {
                    showEmpty();
                    return;
                }
                showBasicInfo(data);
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

    private void showBasicInfo(TeamDetailBasicInfo info) {
        emptyLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        // Clearing first means a second successful load replaces the six rows instead of appending
        // another six.
        infoLayout.removeAllViews();
        addRow(R.string.team_basic_country, info.getCountry());
        addRow(R.string.team_basic_city, info.getCity());
        addRow(R.string.team_basic_founding_date, info.getFoundingDate());
        addRow(R.string.team_basic_stadium, info.getStadium());
        addRow(R.string.team_basic_coach, info.getCoach());
        addRow(R.string.team_basic_introduction, info.getIntroduction());
    }

    /**
     * Inflates against infoLayout without attaching, so the row gets LinearLayout params; addView
     * then attaches it. A null or empty value shows as "-".
     */
    private void addRow(int labelRes, String value) {
        View row = LayoutInflater.from(getSafeContext()).inflate(R.layout.item_datas_label_value, infoLayout, false);
        ((TextView) row.findViewById(R.id.label_tv)).setText(labelRes);
        ((TextView) row.findViewById(R.id.value_tv)).setText(StringUtils.isEmpty(value) ? "-" : value);
        infoLayout.addView(row);
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }
}

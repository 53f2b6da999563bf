/*
 * Shows the live page of a football match: a list of key events and the in-play Asian handicap
 * odds. Tapping any odds row opens the in-play odds-change screen. loadData fires two independent
 * requests. The events answer only fills its own list, while the odds answer also records which
 * company supplies the Asian line and which supplies the over/under line. openIndexChange passes
 * those two company ids on, so the change screen can show both markets.
 */
package com.renvovio.sport.module.matchs.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MatchDetailLiveImportantEventListAdapter;
import com.renvovio.sport.adapter.MatchDetailLiveInstantIndexListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MatchDetailImportantEventListInfo;
import com.renvovio.sport.bean.MatchDetailLiveInstantIndexMessageInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import java.util.HashMap;

/**
 * 比赛直播：重要事件与滚球指数（亚盘）；点滚球指数进入即时指数变化。
 */
public class MatchDetailLiveFragment extends LazyLoadFragment {
    private RecyclerView eventRecyclerView;
    private RecyclerView recyclerView;
    private TextView emptyTipsTv;
    private MatchDetailLiveImportantEventListAdapter eventAdapter;
    private MatchDetailLiveInstantIndexListAdapter indexAdapter;
    private String matchId;
    /** 滚球亚盘 (oddsType 1) 与大小球 (oddsType 3) 的公司 */
    private String asiaCompanyId = "";
    /**
     * Stays "" until an over/under entry arrives, and that empty value is what the change screen
     * then receives.
     */
    private String bigSmallCompanyId = "";

    public static MatchDetailLiveFragment newInstance(String matchId) {
        MatchDetailLiveFragment fragment = new MatchDetailLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_live;
    }

    @Override
    protected void initViews(View layout) {
        matchId = getArguments().getString("matchId");
        eventRecyclerView = layout.findViewById(R.id.event_recycler_view);
        recyclerView = layout.findViewById(R.id.recycler_view);
        emptyTipsTv = layout.findViewById(R.id.empty_tips_tv);
        eventRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        eventAdapter = new MatchDetailLiveImportantEventListAdapter();
        indexAdapter = new MatchDetailLiveInstantIndexListAdapter();
        eventRecyclerView.setAdapter(eventAdapter);
        recyclerView.setAdapter(indexAdapter);
    }

    @Override
    protected void initData() {
        // The tapped row and position are ignored, so every row opens the same screen.
        indexAdapter.setOnItemClickListener((adapter, view, position) -> openIndexChange());
    }

    @Override
    public void loadData() {
        loadEvents();
        loadLiveOdds();
    }

    private void loadEvents() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("sign", SignUtils.sign("/match/live/event/list/", params));
        apiService.getMatchDetailImportantEvent(params).enqueue(new ApiCallback<MatchDetailImportantEventListInfo>() {
            @Override
            public void onSuccess(String msg, MatchDetailImportantEventListInfo info) {
                // eventAdapter stays null until initViews runs; in that case the answer is
                // dropped.
                if (info != null && eventAdapter != null) {
                    eventAdapter.setNewInstance(info.getEventList());
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
            }
        });
    }

    private void loadLiveOdds() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("sign", SignUtils.sign("/match/live/odds/list/", params));
        apiService.getLiveOddsList(params).enqueue(new ApiCallback<MatchDetailLiveInstantIndexMessageInfo>() {
            @Override
            public void onSuccess(String msg, MatchDetailLiveInstantIndexMessageInfo info) {
                if (emptyTipsTv == null) {
                    return;
                }
                MatchDetailLiveInstantIndexMessageInfo.OddsDTOBean asia = null;
                if (info != null && info.getOddsDTO() != null) {
                    // Each entry is one market from one company. If several entries share a type,
                    // the last one wins the company id and, for "1", also the rows shown.
                    for (MatchDetailLiveInstantIndexMessageInfo.OddsDTOBean odds : info.getOddsDTO()) {
                        if ("1".equals(odds.getOddsType())) {
                            asiaCompanyId = odds.getCompanyId();
                            asia = odds;
                        } else if ("3".equals(odds.getOddsType())) {
                            bigSmallCompanyId = odds.getCompanyId();
                        }
                    }
                }
                // Empty means there is no Asian entry, or one without rows; over/under data on its
                // own still leaves the tip showing.
                boolean empty = asia == null || asia.getOddsList() == null || asia.getOddsList().isEmpty();
                emptyTipsTv.setVisibility(empty ? View.VISIBLE : View.GONE);
                // On an empty answer the adapter is not reset, so rows from an earlier answer
                // remain.
                if (!empty) {
                    indexAdapter.setNewInstance(asia.getOddsList());
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (emptyTipsTv != null) {
                    emptyTipsTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 即时指数变化（亚盘 / 大小球两页）
     */
    private void openIndexChange() {
        Intent intent = new Intent(getSafeContext(), MatchDetailLiveIndexChangeDetailActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("asiaCompanyId", asiaCompanyId);
        intent.putExtra("bigSmallCompanyId", bigSmallCompanyId);
        // The change screen always opens on the Asian market ("1"), whatever row was tapped; the
        // over/under company id is passed along for its over/under page.
        intent.putExtra("oddsType", "1");
        startActivity(intent);
    }
}

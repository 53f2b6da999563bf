/*
 * Shows bookmaker odds for a football match in one list under three market tabs, fetching a fresh
 * list from the server for each market. The tab position maps through ODDS_TYPES to the server's
 * oddsType. loadOdds requests that market and switches between the European adapter and the
 * handicap adapter to match it. loadData and each tab selection both go through loadOdds, which
 * tags its request with the type that was current when it was sent. A row tap hands the whole
 * listed company set to the change screen.
 */
package com.renvovio.sport.module.matchs.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MatchDetailIndexEuropeHandicapListAdapter;
import com.renvovio.sport.adapter.MatchDetailIndexHandicapListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MatchDetailIndexInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 比赛指数：亚盘 (oddsType 1)、欧赔 (2)、大小球 (3) 各公司的初盘与即时盘；点公司进入该公司的指数变化。
 */
public class MatchDetailIndexFragment extends LazyLoadFragment {
    /**
     * Indexed by tab position: 0 gives "1" (Asian), 1 gives "2" (European), 2 gives "3"
     * (over/under). It needs one entry for each tab added in initViews.
     */
    private static final String[] ODDS_TYPES = {"1", "2", "3"};
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView emptyTipsTv;
    private MatchDetailIndexHandicapListAdapter handicapAdapter;
    private MatchDetailIndexEuropeHandicapListAdapter europeAdapter;
    private String matchId;
    /**
     * Matches ODDS_TYPES[0], because the first tab added is selected before the listener is
     * attached.
     */
    private String oddsType = "1";

    public static MatchDetailIndexFragment newInstance(String matchId) {
        MatchDetailIndexFragment fragment = new MatchDetailIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_index;
    }

    @Override
    protected void initViews(View layout) {
        matchId = getArguments().getString("matchId");
        tabLayout = layout.findViewById(R.id.tab_layout);
        recyclerView = layout.findViewById(R.id.recycler_view);
        emptyTipsTv = layout.findViewById(R.id.empty_tips_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        handicapAdapter = new MatchDetailIndexHandicapListAdapter();
        europeAdapter = new MatchDetailIndexEuropeHandicapListAdapter();
        europeAdapter.setDisplayMode(1);
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.title_battle_handicap_type_asian_handicap)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.title_battle_odds_type_eu)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.title_battle_handicap_type_big_minor_score)));
    }

    @Override
    protected void initData() {
        // Both adapters share one handler, which reads the rows from whichever adapter was tapped.
        handicapAdapter.setOnItemClickListener(this::openHandicapChange);
        europeAdapter.setOnItemClickListener(this::openHandicapChange);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                oddsType = ODDS_TYPES[tab.getPosition()];
                // Each switch sends a new request; nothing from the previous market is cached.
                loadOdds();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void loadData() {
        loadOdds();
    }

    private void loadOdds() {
        // Captured so the callback can compare the type it asked for with the type selected when
        // the answer arrives.
        final String type = oddsType;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("oddsType", type);
        params.put("sign", SignUtils.sign("/match/odds/list/", params));
        apiService.getMatchOddsList(params).enqueue(new ApiCallback<MatchDetailIndexInfo>() {
            @Override
            public void onSuccess(String msg, MatchDetailIndexInfo info) {
                // A late answer for a tab that is no longer selected is dropped.
                if (recyclerView == null || !type.equals(oddsType)) {
                    return;
                }
                List<MatchDetailIndexInfo.OddsBean> odds = info == null ? null : info.getOdds();
                // A null answer or an empty list shows the tip. The adapter is still given that
                // same value below, which replaces the earlier rows.
                emptyTipsTv.setVisibility(odds == null || odds.isEmpty() ? View.VISIBLE : View.GONE);
                // Only the European market uses its own adapter; the Asian and over/under markets
                // share the handicap adapter.
                if ("2".equals(type)) {
                    recyclerView.setAdapter(europeAdapter);
                    europeAdapter.setNewInstance(odds);
                } else {
                    recyclerView.setAdapter(handicapAdapter);
                    handicapAdapter.setNewInstance(odds);
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (emptyTipsTv != null) {
                    // On failure the list keeps the rows it already showed, possibly from another
                    // market, under the tip.
                    emptyTipsTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The change screen takes its company list as a sticky event and the chosen company by extra.
     */
    private void openHandicapChange(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the list that loadOdds gave it, so it holds every company of the
        // market last loaded.
        List<MatchDetailIndexInfo.OddsBean> companies = (List<MatchDetailIndexInfo.OddsBean>) adapter.getData();
        EventBus.getDefault().postSticky(companies);
        Intent intent = new Intent(getSafeContext(), MatchDetailIndexHandicapChangeActivity.class);
        intent.putExtra("matchId", matchId);
        // The id comes from the tapped row: position 2 with cid 15 sends "15". oddsType tells the
        // change screen which market the sticky list belongs to.
        intent.putExtra("companyId", "" + companies.get(position).getCid());
        intent.putExtra("oddsType", oddsType);
        startActivity(intent);
    }
}

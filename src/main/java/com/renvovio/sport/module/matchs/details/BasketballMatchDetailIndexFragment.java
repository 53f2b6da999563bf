/*
 * Lists the companies that price a basketball match, with one tab per market, and opens a
 * company's odds-change screen when its row is tapped. initViews builds the list and three tabs,
 * and initData wires the row click and the tab listener. loadData fetches all three markets in one
 * answer and keeps it in indexInfo. showCompanies rebuilds the rows from that stored answer after
 * the fetch and on each tab change, so switching tabs sends no new request. The tab position,
 * turned into text, serves as oddsType.
 */
package com.renvovio.sport.module.matchs.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchDetailIndexHandicapChangeCompanyListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchDetailIndexCompanyBean;
import com.renvovio.sport.bean.BasketballMatchDetailIndexInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 篮球指数：亚盘 (type 0)、欧赔 (1)、大小分 (2) 的公司；点公司进入该公司的指数变化。
 */
public class BasketballMatchDetailIndexFragment extends LazyLoadFragment {
    private TabLayout tabLayout;
    private TextView emptyTipsTv;
    private BasketballMatchDetailIndexHandicapChangeCompanyListAdapter adapter;
    private BasketballMatchDetailIndexInfo indexInfo;
    private String matchId;
    /**
     * Starts at "0" because the first tab added in initViews becomes the selected one before the
     * listener is attached, so no selection event ever sets it for that tab.
     */
    private String oddsType = "0";

    public static BasketballMatchDetailIndexFragment newInstance(String matchId) {
        BasketballMatchDetailIndexFragment fragment = new BasketballMatchDetailIndexFragment();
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
        emptyTipsTv = layout.findViewById(R.id.empty_tips_tv);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter = new BasketballMatchDetailIndexHandicapChangeCompanyListAdapter();
        recyclerView.setAdapter(adapter);
        // The order of these three tabs fixes the mapping in showCompanies: position 0 reads the
        // Asian list, 1 the European list and 2 the over/under list.
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.title_battle_handicap_type_asian_handicap)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.title_battle_odds_type_eu)));
        tabLayout.addTab(tabLayout.newTab().setText(StringUtils.getString(R.string.game_big__small_score)));
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                openHandicapChange((BasketballMatchDetailIndexCompanyBean) baseAdapter.getData().get(position)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position becomes text: for example, the third tab gives "2", which showCompanies
                // reads as the over/under list.
                oddsType = "" + tab.getPosition();
                // Before loadData has answered, indexInfo is null and this only shows the empty
                // tip over an empty list.
                showCompanies();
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
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The match id is part of the signed path, and the sign goes into the same map that is
        // handed to SignUtils.sign.
        params.put("sign", SignUtils.sign("/basketball/match/odds/" + matchId, params));
        apiService.getBasketballMatchOdds(matchId, params).enqueue(new ApiCallback<BasketballMatchDetailIndexInfo>() {
            @Override
            public void onSuccess(String msg, BasketballMatchDetailIndexInfo info) {
                // emptyTipsTv stays null until initViews runs; in that case the answer is dropped
                // and indexInfo stays unset.
                if (emptyTipsTv == null) {
                    return;
                }
                // Kept so that later tab changes and the row tap reuse this answer.
                indexInfo = info;
                showCompanies();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // On failure indexInfo is left as it was, so rows already listed stay under the
                // tip.
                if (emptyTipsTv != null) {
                    emptyTipsTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The companies of the selected type, in the order of its index list, named from the
     * response's company map.
     */
    private void showCompanies() {
        List<BasketballMatchDetailIndexCompanyBean> companies = new ArrayList<>();
        if (indexInfo != null && indexInfo.getCompanies() != null) {
            // Any oddsType other than "0" or "1" falls through to the over/under list.
            List<BasketballMatchDetailIndexInfo.IndexListBean> list = "0".equals(oddsType) ? indexInfo.getAsia()
                    : "1".equals(oddsType) ? indexInfo.getEu() : indexInfo.getBs();
            if (list != null) {
                for (BasketballMatchDetailIndexInfo.IndexListBean bean : list) {
                    // The numeric id becomes the map key as text, so company id 7 gives "7". A row
                    // with no initial entry, or whose id has no name in the map, is skipped, so
                    // list positions need not match the index list.
                    String companyId = bean.getInit() == null ? null : bean.getInit().getCompanyId() + "";
                    if (companyId != null && indexInfo.getCompanies().containsKey(companyId)) {
                        companies.add(new BasketballMatchDetailIndexCompanyBean(companyId, indexInfo.getCompanies().get(companyId)));
                    }
                }
            }
        }
        // The tip shows whenever no row survived, including before any answer has been stored.
        emptyTipsTv.setVisibility(companies.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setNewInstance(companies);
    }

    /**
     * The change screen builds its company list from the sticky index info.
     */
    private void openHandicapChange(BasketballMatchDetailIndexCompanyBean company) {
        // The info is posted sticky before the activity starts, so it can still receive it when it
        // registers later. The extras then pick the company and the market within it.
        EventBus.getDefault().postSticky(indexInfo);
        Intent intent = new Intent(getSafeContext(), BasketballMatchDetailIndexHandicapChangeActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("companyId", company.getCompanyId());
        // The market is passed as this screen's "0", "1" or "2" code.
        intent.putExtra("oddsType", oddsType);
        startActivity(intent);
    }
}

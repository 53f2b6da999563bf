/*
 * Shows the text commentary of a basketball match in one list. initViews sets up the list.
 * loadData makes one signed request whose answer either fills the adapter or shows the empty tip;
 * initData does nothing.
 */
package com.renvovio.sport.module.matchs.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchDetailTextLiveAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchDetailLiveInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import java.util.HashMap;

/**
 * 篮球文字直播
 */
public class BasketballMatchDetailLiveFragment extends LazyLoadFragment {
    private TextView emptyTipsTv;
    private BasketballMatchDetailTextLiveAdapter adapter;
    private String matchId;

    public static BasketballMatchDetailLiveFragment newInstance(String matchId) {
        BasketballMatchDetailLiveFragment fragment = new BasketballMatchDetailLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_match_detail_live;
    }

    @Override
    protected void initViews(View layout) {
        // newInstance must have set matchId, because it goes into the signed path.
        matchId = getArguments().getString("matchId");
        emptyTipsTv = layout.findViewById(R.id.empty_tips_tv);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter = new BasketballMatchDetailTextLiveAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadData() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The match id is part of both the signed path and the request.
        params.put("sign", SignUtils.sign("/basketball/match/live/" + matchId, params));
        apiService.getBasketballMatchLive(matchId, params).enqueue(new ApiCallback<BasketballMatchDetailLiveInfo>() {
            @Override
            public void onSuccess(String msg, BasketballMatchDetailLiveInfo info) {
                // emptyTipsTv stays null until initViews runs; in that case the answer is dropped.
                if (emptyTipsTv == null) {
                    return;
                }
                // The answer counts as empty unless both teams and at least one commentary row are
                // present, so a single missing team hides every row.
                boolean empty = info == null || info.getHomeTeam() == null || info.getAwayTeam() == null
                        || info.getTextLives() == null || info.getTextLives().isEmpty();
                emptyTipsTv.setVisibility(empty ? View.VISIBLE : View.GONE);
                // On an empty answer the adapter is not touched, so rows already shown stay beside
                // the tip.
                if (!empty) {
                    // Both teams before the rows: each row names one of them.
                    adapter.setHomeTeam(info.getHomeTeam());
                    adapter.setAwayTeam(info.getAwayTeam());
                    adapter.setNewInstance(info.getTextLives());
                }
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // Failure only shows the tip, and the list keeps whatever it held.
                if (emptyTipsTv != null) {
                    emptyTipsTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

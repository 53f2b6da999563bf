/*
 * Shows the intelligence page of a football match: changed starting players of both sides in one
 * list, and each side's injured or suspended players in two more lists. loadData starts two
 * independent requests, one for lineup changes and one for injuries, which may answer in either
 * order. Each answer fills its own adapters and then recomputes the shared empty tip from all
 * three lists. The tip therefore appears only while every list is empty, whichever request
 * finishes last.
 */
package com.renvovio.sport.module.matchs.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MatchAnalyzeInjuriesStoppagesAdapter;
import com.renvovio.sport.adapter.MatchDetailIntelligenceLineupRaiseDownListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MatchAnalyzeInjuriesStoppagesInfo;
import com.renvovio.sport.bean.MatchDetailLineupInterpretationIntelligenceInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 比赛情报：首发变动（主队、客队）与双方伤停。
 */
public class MatchDetailIntelligenceFragment extends LazyLoadFragment {
    /**
     * Shared by both requests; while it is null, initViews has not run, and the callbacks use that
     * to drop their answers.
     */
    private TextView emptyTipsTv;
    private MatchDetailIntelligenceLineupRaiseDownListAdapter lineupAdapter;
    /**
     * The same adapter type is used twice, once per side, filled from the host and guest players
     * of the injuries answer.
     */
    private MatchAnalyzeInjuriesStoppagesAdapter hostInjuriesAdapter;
    private MatchAnalyzeInjuriesStoppagesAdapter guestInjuriesAdapter;
    private String matchId;

    public static MatchDetailIntelligenceFragment newInstance(String matchId) {
        MatchDetailIntelligenceFragment fragment = new MatchDetailIntelligenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_intelligence;
    }

    @Override
    protected void initViews(View layout) {
        matchId = getArguments().getString("matchId");
        emptyTipsTv = layout.findViewById(R.id.empty_tips_tv);
        lineupAdapter = new MatchDetailIntelligenceLineupRaiseDownListAdapter();
        hostInjuriesAdapter = new MatchAnalyzeInjuriesStoppagesAdapter();
        guestInjuriesAdapter = new MatchAnalyzeInjuriesStoppagesAdapter();
        // All three lists get a vertical layout manager through one helper.
        bindList(layout.findViewById(R.id.lineup_recycler_view), lineupAdapter);
        bindList(layout.findViewById(R.id.host_injuries_recycler_view), hostInjuriesAdapter);
        bindList(layout.findViewById(R.id.guest_injuries_recycler_view), guestInjuriesAdapter);
    }

    private void bindList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.setAdapter(adapter);
    }

    private void updateEmptyTips() {
        // The counts come from the adapters rather than from the answers, so a list filled by the
        // earlier answer still counts when the later one arrives.
        boolean empty = lineupAdapter.getItemCount() == 0
                && hostInjuriesAdapter.getItemCount() == 0
                && guestInjuriesAdapter.getItemCount() == 0;
        emptyTipsTv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadData() {
        // Sent back to back without waiting; neither request depends on the other.
        loadLineup();
        loadInjuries();
    }

    private void loadLineup() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("sign", SignUtils.sign("/match/app/data/intelligence/", params));
        apiService.getMatchIntelligenceData(params).enqueue(new ApiCallback<MatchDetailLineupInterpretationIntelligenceInfo>() {
            @Override
            public void onSuccess(String msg, MatchDetailLineupInterpretationIntelligenceInfo info) {
                // A null answer leaves both the lineup list and the tip unchanged.
                if (info == null || emptyTipsTv == null) {
                    return;
                }
                // Host changes first, then guest changes.
                List<MatchDetailLineupInterpretationIntelligenceInfo.FirstLineupAnaliseBean.ChangedPlayerListBean> players = new ArrayList<>();
                // Either side may be missing or have no change list, and that side then adds
                // nothing.
                if (info.getHostFirstLineupAnalise() != null && info.getHostFirstLineupAnalise().getChangedPlayerList() != null) {
                    players.addAll(info.getHostFirstLineupAnalise().getChangedPlayerList());
                }
                if (info.getGuestFirstLineupAnalise() != null && info.getGuestFirstLineupAnalise().getChangedPlayerList() != null) {
                    players.addAll(info.getGuestFirstLineupAnalise().getChangedPlayerList());
                }
                // For example, two host changes and one guest change give three rows, with the
                // host rows at positions 0 and 1.
                lineupAdapter.setNewInstance(players);
                updateEmptyTips();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (emptyTipsTv != null) {
                    // Failure leaves the list alone and only re-checks the tip against whatever
                    // the other request has filled.
                    updateEmptyTips();
                }
            }
        });
    }

    private void loadInjuries() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("sign", SignUtils.sign("/match/injuriesAndStoppages/", params));
        apiService.getMatchInjuriesAndStoppages(params).enqueue(new ApiCallback<MatchAnalyzeInjuriesStoppagesInfo>() {
            @Override
            public void onSuccess(String msg, MatchAnalyzeInjuriesStoppagesInfo info) {
                if (info == null || emptyTipsTv == null) {
                    return;
                }
                hostInjuriesAdapter.setNewInstance(info.getHostPlayers());
                // Each side is set independently, so one side can show rows while the other is
                // empty.
                guestInjuriesAdapter.setNewInstance(info.getGuestPlayers());
                updateEmptyTips();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (emptyTipsTv != null) {
                    updateEmptyTips();
                }
            }
        });
    }
}

/*
 * Lists injured or suspended players, one row per injury record. Each record's player id is looked
 * up in a player map to get the jersey number, name and identity. The injured area and the status
 * conclusion come from the record itself.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailIntelligenceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 伤停信息
 */
public class BasketballMatchIntelligenceInjuryStoppageAdapter extends BaseQuickAdapter<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean.InjureTeamBean, BaseViewHolder> {

    /**
     * It starts as an empty HashMap, so until setPlayerMap replaces it every lookup misses and
     * rows show blank player details.
     */
    private Map<String, BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean> playerMap = new HashMap<>();

    public BasketballMatchIntelligenceInjuryStoppageAdapter() {
        super(R.layout.adapter_basketball_match_intelligence_injury_stoppage_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean.InjureTeamBean item) {
        // The player id is turned into its decimal string to match the map's keys. On a miss the
        // three player fields are cleared so that a recycled view never keeps another player's
        // details.
        if (playerMap.containsKey(item.getPlayerId() + "")) {
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean playerBean = playerMap.get(item.getPlayerId() + "");
            helper.setText(R.id.tv_num, playerBean.getNum() + "");
            helper.setText(R.id.tv_basketball_match_intelligence_injury_stoppage_item_name, playerBean.getName());
            helper.setText(R.id.tv_basketball_match_intelligence_injury_stoppage_item_identity, playerBean.getIdentity());

        } else {
            helper.setText(R.id.tv_num, "");
            helper.setText(R.id.tv_basketball_match_intelligence_injury_stoppage_item_name, "");
            helper.setText(R.id.tv_basketball_match_intelligence_injury_stoppage_item_identity, "");
        }
        // The injured area and the conclusion are filled on every row, whether or not the player
        // was found in the map.
        helper.setText(R.id.tv_basketball_match_intelligence_injury_stoppage_item_injury_part, item.getArea());
        helper.setText(R.id.tv_basketball_match_intelligence_injury_stoppage_item_conclusion, item.getJoinConclusion());
    }

    public void setPlayerMap(Map<String, BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean> playerMap) {
        this.playerMap = playerMap;
    }
}

/*
 * Shows the substitute squad as a list of player ids, each turned into a jersey number and a name.
 * The lookup uses a map of players keyed by the id's decimal string, and the map is given through
 * setPlayerMap. convert reads that map, so it must be set before any row is bound.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailIntelligenceInfo;

import java.util.Map;

/**
 * 替补阵容
 */
public class BasketballMatchDetailIntelligenceSubstituteSquadListAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {


    /**
     * Keyed by player id as a decimal string, for example id 1024 is looked up as "1024"; it stays
     * null until setPlayerMap is called.
     */
    private Map<String, BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean> playerMap;

    public BasketballMatchDetailIntelligenceSubstituteSquadListAdapter() {
        super(R.layout.adapter_basketball_match_detail_intelligence_substitute_squad_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Long item) {
        // A missing id blanks both fields rather than leaving them alone, so a recycled row view
        // never keeps the number and name of a player it showed before.
        if (playerMap.containsKey(item.longValue() + "")) {
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean playerBean = playerMap.get(item + "");
            helper.setText(R.id.tv_num, playerBean.getNum() + "");
            helper.setText(R.id.tv_name, playerBean.getName());
        } else {
            helper.setText(R.id.tv_num, "");
            helper.setText(R.id.tv_name, "");
        }

    }

    public void setPlayerMap(Map<String, BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean> playerMap) {
        this.playerMap = playerMap;
    }
}

/*
 * Fills the name column of the basketball player statistics table with one player name per row.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailLiveInfo;

/**
 * 篮球技术统计球员名字
 */
public class BasketballMatchDetailLivePlayerNameStatsAdapter extends BaseQuickAdapter<BasketballMatchDetailLiveInfo.PlayerStatsBean, BaseViewHolder> {


    public BasketballMatchDetailLivePlayerNameStatsAdapter() {
        super(R.layout.adapter_basketball_match_detail_live_player_stats_name_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchDetailLiveInfo.PlayerStatsBean item) {
        // The Chinese name is preferred; StringUtils.isEmpty treats both null and "" as empty, and
        // in that case the English name is shown instead.
        if (StringUtils.isEmpty(item.getPlayer().getNameZh())) {
            helper.setText(R.id.tv_name, item.getPlayer().getNameEn());
        } else {
            helper.setText(R.id.tv_name, item.getPlayer().getNameZh());
        }

    }
}

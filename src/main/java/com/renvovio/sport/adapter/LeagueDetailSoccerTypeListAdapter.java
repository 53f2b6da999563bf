/*
 * Binds the rank-type chips and highlights the one whose type equals selectType. It uses the same
 * selected and normal colour resources as the recharge tiers.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.LeagueDetailSoccerRankTypeInfo;

/**
 * 联赛球员榜的榜单类型（进球、助攻……）：选中的类型高亮。
 */
public class LeagueDetailSoccerTypeListAdapter extends BaseQuickAdapter<LeagueDetailSoccerRankTypeInfo, BaseViewHolder> {
    private String selectType;

    public LeagueDetailSoccerTypeListAdapter() {
        super(R.layout.item_league_detail_soccer_type);
    }

    /**
     * Only stores the value. Rows already bound keep their colours until the adapter is notified.
     */
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder holder, LeagueDetailSoccerRankTypeInfo item) {
        // Because of the null check, an item with a null type never counts as selected, even when
        // selectType is also null.
        boolean selected = item.getType() != null && item.getType().equals(selectType);
        holder.setText(R.id.type_name_tv, item.getName());
        holder.setTextColorRes(R.id.type_name_tv, selected ? R.color.adapters_selected : R.color.adapters_text);
        holder.setBackgroundResource(R.id.type_name_tv, selected ? R.color.adapters_bg_selected : R.color.adapters_bg_normal);
    }
}

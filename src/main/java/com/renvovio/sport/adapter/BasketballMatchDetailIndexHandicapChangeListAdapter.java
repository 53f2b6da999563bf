/*
 * Binds each odds change: home, handicap or return rate, away, and change time. Which of handicap
 * or return rate is shown depends on oddsType.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailIndexChangeInfo;

/**
 * 篮球指数变化：主（大）、盘口、客（小）和变化时间。oddsType "1"（欧赔）没有盘口列，改显示返还率；
 * "0"（亚盘）和 "2"（大小分）显示盘口列。
 */
public class BasketballMatchDetailIndexHandicapChangeListAdapter extends BaseQuickAdapter<BasketballMatchDetailIndexChangeInfo.ChangesBean, BaseViewHolder> {
    private String oddsType;

    public BasketballMatchDetailIndexHandicapChangeListAdapter() {
        super(R.layout.item_basketball_index_handicap_change);
    }

    /**
     * Rows already bound keep their columns until they are bound again.
     */
    public void setOddsType(String oddsType) {
        this.oddsType = oddsType;
    }

    @Override
    protected void convert(BaseViewHolder holder, BasketballMatchDetailIndexChangeInfo.ChangesBean item) {
        // Null-safe: a null or unknown oddsType is treated like "0" and "2", so the handicap
        // column shows.
        boolean eu = "1".equals(oddsType);
        holder.setText(R.id.host_tv, item.getHome());
        holder.setText(R.id.handicap_tv, item.getHandicap());
        holder.setGone(R.id.handicap_tv, eu);
        holder.setText(R.id.guest_tv, item.getAway());
        holder.setText(R.id.payback_rate_tv, item.getReturnRate());
        holder.setGone(R.id.payback_rate_tv, !eu);
        holder.setText(R.id.change_time_tv, item.getChangeTime());
    }
}

/*
 * Binds one row of a live odds-change history: the minute, the score, three odds values and the
 * time of the change, with rows striped by position. Each odds value gets its text colour from its
 * change status through getChangeColor. Some running odds types replace the three values with a
 * single marker in the middle column.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchDetailLiveIndexChangeDetailInfo;
import com.renvovio.sport.R;

public class MatchDetailLiveIndexChangeDetailAdapter extends BaseQuickAdapter<MatchDetailLiveIndexChangeDetailInfo, BaseViewHolder> {
    public MatchDetailLiveIndexChangeDetailAdapter() {
        super(R.layout.item_match_detail_live_index_change_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchDetailLiveIndexChangeDetailInfo item) {
        // Even layout positions get a white background and odd positions get 2131099827, so rows
        // 0, 1 and 2 go white, 2131099827, white.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundColor(2131362655, ColorUtils.getColor(R.color.white));
        } else {
            holder.setBackgroundColor(2131362655, ColorUtils.getColor(2131099827));
        }
        holder.setText(R.id.matchTimeTv, item.getMatchMin());
        holder.setText(2131364365, item.getScore());
        // The colours are applied before the values are set, so they apply even when the odds are
        // shown as closed.
        holder.setTextColor(2131363903, ColorUtils.getColor(getChangeColor(item.getChangeOdds1())));
        holder.setTextColor(R.id.handicapTv, ColorUtils.getColor(getChangeColor(item.getChangeOdds2())));
        holder.setTextColor(2131363764, ColorUtils.getColor(getChangeColor(item.getChangeOdds3())));

        // odds types 3, 6 and 7 show the odds as closed
        if (item.getRunningOddsType() == 3 || item.getRunningOddsType() == 6 || item.getRunningOddsType() == 7) {
            holder.setText(2131363903, "");
            holder.setText(2131363764, "");
            holder.setText(R.id.handicapTv, "封");
        } else {
            holder.setText(2131363903, item.getOdds1());
            holder.setText(R.id.handicapTv, item.getOdds2());
            holder.setText(2131363764, item.getOdds3());
        }
        holder.setText(2131363584, item.getChangeTime());
    }

    /**
     * Maps a change status to a colour resource id: 1 gives 2131099982, -1 gives 2131099863, and
     * any other value, such as 0, gives 2131099811.
     */
    private int getChangeColor(int changeStatus) {
        int changeColor;
        switch (changeStatus) {
            case 1:
                changeColor = 2131099982;
                break;
            case -1:
                changeColor = 2131099863;
                break;
            default:
                changeColor = 2131099811;
                break;
        }
        return changeColor;
    }
}

/*
 * Binds one row per changed player, showing the name and, when present, the tech comment.
 */
package com.renvovio.sport.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailLineupInterpretationIntelligenceInfo;

/**
 * 比赛详情智能解读阵容升降数据列表适配器
 */
public class MatchDetailIntelligenceLineupRaiseDownListAdapter extends BaseQuickAdapter<MatchDetailLineupInterpretationIntelligenceInfo.FirstLineupAnaliseBean.ChangedPlayerListBean, BaseViewHolder>  {
    public MatchDetailIntelligenceLineupRaiseDownListAdapter() {
        super(R.layout.item_match_detail_intelligence_lineup_info,null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MatchDetailLineupInterpretationIntelligenceInfo.FirstLineupAnaliseBean.ChangedPlayerListBean item) {
        viewHolder.setText(R.id.playerNameTv,item.getPlayerName());
        // The comment is always written, then its view is hidden when the comment is null or
        // empty, so a row with no comment leaves no blank line.
        viewHolder.setText(R.id.playerPositionTv,item.getTechComments());
        viewHolder.setGone(R.id.playerPositionTv, StringUtils.isEmpty(item.getTechComments()));
    }
}

/*
 * Binds each player entry to a row with shirt number, player name and reason text, and puts a dash
 * in place of a missing number.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchAnalyzeInjuriesStoppagesInfo;

public class MatchAnalyzeInjuriesStoppagesAdapter extends BaseQuickAdapter<MatchAnalyzeInjuriesStoppagesInfo.PlayersBean, BaseViewHolder> {

    public MatchAnalyzeInjuriesStoppagesAdapter() {
        super(R.layout.item_match_analyze_injuries_stoppages, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAnalyzeInjuriesStoppagesInfo.PlayersBean item) {
        // StringUtils.isEmpty also treats null as empty, so null, "" and "0" all show "-" instead
        // of a number.
        if (StringUtils.isEmpty(item.getPlayerNumber()) || "0".equals(item.getPlayerNumber())) {
            helper.setText(R.id.tv_number, "-");
        } else {
            helper.setText(R.id.tv_number, item.getPlayerNumber());
        }
        helper.setText(R.id.tv_name, item.getPlayerName());
        helper.setText(R.id.tv_reason, item.getReason());
    }
}

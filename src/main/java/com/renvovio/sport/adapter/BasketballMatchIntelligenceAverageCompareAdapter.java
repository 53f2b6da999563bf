/*
 * Compares the two teams' per-game averages, one statistic per row. Each row shows the away and
 * home values with their ranks around the statistic's name, and the larger value is highlighted in
 * red. Row backgrounds alternate between two colors by position.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchDetailIntelligenceInfo;

/**
 * 场均数据
 */
public class BasketballMatchIntelligenceAverageCompareAdapter extends BaseQuickAdapter<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.TeamsStatBean.StatisticBean, BaseViewHolder> {


    public BasketballMatchIntelligenceAverageCompareAdapter() {
        super(R.layout.adapter_basketball_match_intelligence_average_compare_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchDetailIntelligenceInfo.MatchIntelBean.TeamsStatBean.StatisticBean item) {
        // Even positions get a white background and odd positions the second color, so with
        // 0-based positions the first row is white.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.cl_basketball_match_intelligence_average_compare_item, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.cl_basketball_match_intelligence_average_compare_item, ColorUtils.getColor(R.color.qian_hui_color_two));
        }
        helper.setText(R.id.tv_basketball_match_intelligence_average_compare_item_a_rank, item.getARank() + "");
        helper.setText(R.id.tv_basketball_match_intelligence_average_compare_item_a_data, item.getAData() + "");
        helper.setText(R.id.tv_basketball_match_intelligence_average_compare_item_type, item.getType());
        helper.setText(R.id.tv_basketball_match_intelligence_average_compare_item_h_data, item.getHData() + "");
        helper.setText(R.id.tv_basketball_match_intelligence_average_compare_item_h_rank, item.getHRank() + "");
        // Only the strictly larger value turns red. For example an away value of 105.3 against a
        // home value of 98.1 makes the away value red and the home value white.
        if (item.getAData() > item.getHData()) {
            helper.setTextColor(R.id.tv_basketball_match_intelligence_average_compare_item_a_data, ColorUtils.getColor(R.color.red));
            helper.setTextColor(R.id.tv_basketball_match_intelligence_average_compare_item_h_data, ColorUtils.getColor(R.color.white));
        } else if (item.getAData() < item.getHData()) {
            helper.setTextColor(R.id.tv_basketball_match_intelligence_average_compare_item_a_data, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_basketball_match_intelligence_average_compare_item_h_data, ColorUtils.getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.tv_basketball_match_intelligence_average_compare_item_a_data, ColorUtils.getColor(R.color.white));
            helper.setTextColor(R.id.tv_basketball_match_intelligence_average_compare_item_h_data, ColorUtils.getColor(R.color.white));
        }
    }
}

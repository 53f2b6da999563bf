/*
 * Binds one league's statistics row on an expert's home page: the league name, the number of
 * plans, the number that hit and the hit rate as a percentage. Load-more paging comes from the
 * base adapter.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.ExpertPlanLeagueStatisticInfo;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.R;

/**
 * 博主主页联赛统计详细
 */
public class ExpertLeagueStatisticDetailListAdapter extends BaseQuickAdapter<ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean, BaseViewHolder>
    implements LoadMoreModule {

    public ExpertLeagueStatisticDetailListAdapter() {
        super(R.layout.item_expert_league_statistic_detail_list, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpertPlanLeagueStatisticInfo.ExpertLeagueListBean bean) {
        baseViewHolder.setText(R.id.leagueTv,bean.getLeagueName());

        // Counts become text by concatenation; an int passed alone would select the setText
        // overload that takes a string resource id.
        baseViewHolder.setText(2131364563,bean.getTotalCount()+"");

        // With a total count of zero, the double division below does not throw; it yields NaN or
        // Infinity, and that value is what gets formatted.
        baseViewHolder.setText(2131363896,bean.getRedCount()+"");

        // The cast to double avoids integer division. 3 red of 4 gives 75 instead of 0 before
        // formatting and the appended %.
        baseViewHolder.setText(2131363897,
                HighlightTextUtils.format(Double.valueOf(bean.getRedCount() * 100.0 / bean.getTotalCount()))+"%");
    }
}

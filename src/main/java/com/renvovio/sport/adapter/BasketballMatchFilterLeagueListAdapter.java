/*
 * Lists leagues for the basketball match filter, grouped into sections that each have a header row
 * followed by league rows. A league row shows a shortened name with its match count, plus a check
 * mark and a lighter text color when the league is selected. The header rows get a larger top
 * margin only when they open the list.
 */
package com.renvovio.sport.adapter;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballMatchFilterLeagueInfo;
import com.renvovio.sport.bean.BasketballMatchFilterSectionListBean;

/**
 * 赛事过滤
 */
public class BasketballMatchFilterLeagueListAdapter extends BaseSectionQuickAdapter<BasketballMatchFilterSectionListBean, BaseViewHolder> {

    public BasketballMatchFilterLeagueListAdapter() {
        super(R.layout.adapter_schedule_match_filter_list_head, R.layout.adapter_schedule_match_filter_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchFilterSectionListBean item) {
        BasketballMatchFilterLeagueInfo.LeagueBean leagueBean = item.t;
        // A blank or whitespace-only name becomes "". Any name of five or more characters is cut
        // to its first five, so a seven-character name with 12 matches shows those five characters
        // followed by "(12)".
        helper.setText(R.id.tv_adapter_schedule_match_filter_league_list_item_name, (StringUtils.isTrimEmpty(leagueBean.getShortNameZh()) ? "" : leagueBean.getShortNameZh().length() >= 5 ? leagueBean.getShortNameZh().substring(0, 5) : leagueBean.getShortNameZh()) + "(" + leagueBean.getMatchCount() + ")");
        // The check mark is hidden unless selected is exactly 1, which matches the white text set
        // on the next line.
        helper.setGone(R.id.rl_adapter_schedule_match_filter_league_list_item_check, leagueBean.getSelected() != 1);
        helper.setTextColor(R.id.tv_adapter_schedule_match_filter_league_list_item_name, ColorUtils.getColor(leagueBean.getSelected() == 1 ? R.color.white : R.color.hei));
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, BasketballMatchFilterSectionListBean item) {
        helper.setText(R.id.tv_adapter_schedule_match_filter_league_list_head_label, item.header);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.getView(R.id.rl_adapter_schedule_match_filter_league_list_head).getLayoutParams();
        // Only the header at position 0 gets a 7dp top margin. Every later header's top margin is
        // reset to 0 because header views are recycled.
        if (helper.getLayoutPosition() == 0) {
            params.setMargins(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(7f), 0, 0);
        } else {
            params.setMargins(ConvertUtils.dp2px(10f), 0, 0, 0);
        }
        helper.getView(R.id.rl_adapter_schedule_match_filter_league_list_head).setLayoutParams(params);
    }
}

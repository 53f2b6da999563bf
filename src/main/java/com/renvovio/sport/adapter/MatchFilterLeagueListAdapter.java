/*
 * Binds a sectioned league filter list. Header rows show a section title and have their margins
 * adjusted by position. Item rows show a league name with its number and a selected state taken
 * from getSelected.
 */
package com.renvovio.sport.adapter;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.MatchFilterLeagueListInfo;
import com.renvovio.sport.bean.MatchFilterSectionListBean;
import com.renvovio.sport.R;

public class MatchFilterLeagueListAdapter extends BaseSectionQuickAdapter<MatchFilterSectionListBean, BaseViewHolder> {
    public MatchFilterLeagueListAdapter() {
        super(R.layout.item_match_filter_league_header, R.layout.item_match_filter_league, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchFilterSectionListBean item) {
        // For item rows the league sits in the section bean's t field; header rows are handled by
        // convertHeader instead.
        MatchFilterLeagueListInfo.LeaguesBean.LeagueBean leagueBean = item.t;
        // The text is the name followed by the number in parentheses, for example number 12 gives
        // "Name(12)".
        holder.setText(2131364074, leagueBean.getLeagueName() + "(" + leagueBean.getNumber() + ")");
        // Only a selected value of 1 counts as selected: it shows 2131362406 and uses colour
        // 2131099811. Any other value hides that view and uses 2131099815.
        holder.setGone(2131362406, leagueBean.getSelected() != 1);
        holder.setTextColor(2131364074, ColorUtils.getColor(leagueBean.getSelected() == 1 ? 2131099811 : 2131099815));
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, MatchFilterSectionListBean item) {
        holder.setText(2131363867, item.header);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.getView(R.id.p).getLayoutParams();
        // The first row of the list gets an extra 7 dp top margin. Every other header sets its top
        // margin back to 0, which matters because a header view can be reused at another position.
        if (holder.getLayoutPosition() == 0) {
            p.setMargins(ConvertUtils.dp2px(10), ConvertUtils.dp2px(7), 0, 0);
        } else {
            p.setMargins(ConvertUtils.dp2px(10), 0, 0, 0);
        }
        // The params are set back on the view so the changed margins take effect.
        holder.getView(R.id.p).setLayoutParams(p);
    }
}

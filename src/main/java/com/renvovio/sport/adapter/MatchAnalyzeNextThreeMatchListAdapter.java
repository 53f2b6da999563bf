/*
 * Binds upcoming-match rows with date, league, host, guest and the interval followed by 天. It
 * brightens whichever side's name matches teamName. teamName starts as "" so rows can bind before
 * setTeamName is called.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchAnalyzeFutureInfo;

public class MatchAnalyzeNextThreeMatchListAdapter extends BaseQuickAdapter<MatchAnalyzeFutureInfo.ListBean, BaseViewHolder> {

    private String teamName = "";

    public MatchAnalyzeNextThreeMatchListAdapter() {
        super(R.layout.item_match_analyze_next_three_match_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAnalyzeFutureInfo.ListBean item) {
        // Only the first hyphen becomes a line break, and any later hyphen stays on the second
        // line; a null or empty date shows as blank text.
        helper.setText(R.id.tv_date, StringUtils.isEmpty(item.getDate()) ? "" : item.getDate().replaceFirst("-", "\n"));
        helper.setText(R.id.tv_league_name, item.getLeagueName());
        helper.setText(R.id.tv_host_name, item.getHost());
        helper.setText(R.id.tv_guest_name, item.getGuest());
        helper.setText(R.id.tv_day, item.getInterval() + "天");

        // When teamName matches neither side, including while it is still "", the else branch
        // brightens the guest name.
        if (getTeamName().equals(item.getHost())) {
            //主队名字高亮
            helper.setTextColor(R.id.tv_host_name, ColorUtils.getColor(R.color.color_f9f6f3));
            helper.setTextColor(R.id.tv_guest_name, ColorUtils.getColor(R.color.color_white_transparency70));
        } else {
            //客队名字高亮
            helper.setTextColor(R.id.tv_host_name, ColorUtils.getColor(R.color.color_white_transparency70));
            helper.setTextColor(R.id.tv_guest_name, ColorUtils.getColor(R.color.color_f9f6f3));
        }
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * A null argument would make convert throw on the next bind, because it calls equals on this
     * value.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}

/*
 * Binds one standings row per team from an IntegralBean. Numeric fields are turned into text with
 * String.valueOf or string concatenation, and the team logo is loaded through
 * ImageLoader.loadImage.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballLeagueIntegralInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 足球联赛积分榜：排名、球队、场次、胜/平/负、进/失球和积分。
 */
public class LeagueDetailIntegralListAdapter extends BaseQuickAdapter<DataFootballLeagueIntegralInfo.IntegralBean, BaseViewHolder> {

    public LeagueDetailIntegralListAdapter() {
        super(R.layout.item_league_detail_integral);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballLeagueIntegralInfo.IntegralBean item) {
        // The rank comes from the item, not the row position, so ties or gaps in the data show
        // exactly as given.
        holder.setText(R.id.rank_tv, String.valueOf(item.getRank()));
        ImageLoader.loadImage(getContext(), item.getTeamLogo(), (ImageView) holder.getView(R.id.team_logo_iv));
        holder.setText(R.id.team_name_tv, item.getTeamName());
        holder.setText(R.id.match_count_tv, String.valueOf(item.getMatchCount()));
        // The three counts are combined in one cell, so 10 wins, 3 draws and 2 losses read 10/3/2.
        holder.setText(R.id.win_draw_lose_tv, item.getWin() + "/" + item.getDraw() + "/" + item.getLose());
        // Goals scored come first, then goals conceded, so 28 and 12 read 28/12.
        holder.setText(R.id.goals_tv, item.getGoals() + "/" + item.getLoseGoals());
        holder.setText(R.id.points_tv, String.valueOf(item.getPoints()));
    }
}

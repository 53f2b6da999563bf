/*
 * Section adapter with a header layout for group names and a row layout for standings. Data starts
 * as null and is supplied later by the page. Header items use item.header; rows use item.t.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballLeagueIntegralInfo;
import com.renvovio.sport.bean.BasketballLeagueIntegralListSectionBean;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 篮球联赛积分榜：分组头是分区名（只有一张表时为空），每行是排名、球队、胜、负、胜率和胜场差。
 */
public class BasketballLeagueIntegralListAdapter extends BaseSectionQuickAdapter<BasketballLeagueIntegralListSectionBean, BaseViewHolder> {

    public BasketballLeagueIntegralListAdapter() {
        super(R.layout.item_basketball_league_integral_header, R.layout.item_basketball_league_integral, null);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, BasketballLeagueIntegralListSectionBean item) {
        holder.setText(R.id.group_name_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, BasketballLeagueIntegralListSectionBean item) {
        BasketballLeagueIntegralInfo.TablesBean.RowsBean row = item.t;
        // The int is turned into a String so setText treats it as text, not a resource id.
        holder.setText(R.id.rank_tv, String.valueOf(row.getPosition()));
        ImageLoader.loadImage(getContext(), row.getTeamLogo(), (ImageView) holder.getView(R.id.team_logo_iv));
        holder.setText(R.id.team_name_tv, row.getTeamName());
        // Won and lost are converted the same way; win rate and games back already arrive as
        // strings.
        holder.setText(R.id.won_tv, String.valueOf(row.getWon()));
        holder.setText(R.id.lost_tv, String.valueOf(row.getLost()));
        holder.setText(R.id.win_rate_tv, row.getWinRate());
        holder.setText(R.id.games_back_tv, row.getGamesBack());
    }
}

/*
 * Binds one row per ranked team: the rank number, a logo loaded through ImageLoader, the team name
 * and the points.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballRankInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 世界足球排名：名次、球队和积分。
 */
public class WorldFootballRankListAdapter extends BaseQuickAdapter<DataFootballRankInfo.RanksBean, BaseViewHolder> {

    public WorldFootballRankListAdapter() {
        super(R.layout.item_world_football_rank);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataFootballRankInfo.RanksBean item) {
        // The int rank is turned into a String first, because BaseViewHolder.setText with an int
        // argument would take it as a string resource id.
        holder.setText(R.id.rank_tv, String.valueOf(item.getRank()));
        ImageLoader.loadImage(getContext(), item.getTeamLogo(), (ImageView) holder.getView(R.id.team_logo_iv));
        holder.setText(R.id.team_name_tv, item.getTeamName());
        // The points are shown as given, with no formatting.
        holder.setText(R.id.points_tv, item.getPoints());
    }
}

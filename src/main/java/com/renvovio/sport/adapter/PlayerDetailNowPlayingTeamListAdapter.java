/*
 * Binds one row per current team, with the logo loaded through ImageLoader.loadImage and the team
 * name. The teamIconIv and teamNameTv ids are the same ones the transfer record rows use, and no
 * child click views are registered in this adapter.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PlayerDetailBasicInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 球员当前效力的球队：队徽和队名，点击队徽或队名进入球队。
 */
public class PlayerDetailNowPlayingTeamListAdapter extends BaseQuickAdapter<PlayerDetailBasicInfo.TeamsBean, BaseViewHolder> {

    public PlayerDetailNowPlayingTeamListAdapter() {
        super(R.layout.item_player_detail_now_playing_team);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayerDetailBasicInfo.TeamsBean item) {
        ImageLoader.loadImage(getContext(), item.getTeamLogo(), (ImageView) holder.getView(R.id.teamIconIv));
        holder.setText(R.id.teamNameTv, item.getTeamName());
    }
}

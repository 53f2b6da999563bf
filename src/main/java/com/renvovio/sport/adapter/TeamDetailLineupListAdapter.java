/*
 * Lists a team's squad as sections. BaseSectionQuickAdapter uses the header layout and
 * convertHeader for items whose isHeader is true, and the player layout and convert for the
 * others. Header items carry only the position text in header, while player items carry a
 * PlayersBean in t.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.TeamDetailLineupInfo;
import com.renvovio.sport.bean.TeamDetailLineupSectionBean;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 球队阵容：按位置分组，组头是位置，下面是球员头像、号码和名字。
 */
public class TeamDetailLineupListAdapter extends BaseSectionQuickAdapter<TeamDetailLineupSectionBean, BaseViewHolder> {

    public TeamDetailLineupListAdapter() {
        // The null data argument means the adapter starts empty; the section list is supplied
        // afterwards.
        super(R.layout.item_team_detail_lineup_header, R.layout.item_team_detail_lineup, null);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, TeamDetailLineupSectionBean item) {
        holder.setText(R.id.place_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamDetailLineupSectionBean item) {
        // Only non-header items reach convert, so t must be set for them; a null t would throw on
        // the next line.
        TeamDetailLineupInfo.PlayersBean player = item.t;
        // The logo goes into the cell's ImageView through ImageLoader, using the adapter's
        // context.
        ImageLoader.loadImage(getContext(), player.getPlayerLogo(), (ImageView) holder.getView(R.id.player_logo_iv));
        holder.setText(R.id.player_number_tv, player.getShirtNumber());
        holder.setText(R.id.player_name_tv, player.getPlayerName());
    }
}

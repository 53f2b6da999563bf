/*
 * Binds a player leaderboard in which the number shown depends on the adapter-wide type string,
 * and valueOf switches on that string to pick the matching getter. The rank is computed from the
 * item's place in the data list, so the list has to arrive already sorted for the chosen type.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.LeagueDetailSoccerListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 联赛球员榜：名次、球员头像和名字、所属球队，以及当前榜单类型（type，如 "goals"）对应的数据。
 */
public class LeagueDetailSoccerListPlayerAdapter extends BaseQuickAdapter<LeagueDetailSoccerListInfo.PlayersBean, BaseViewHolder> {
    /**
     * Defaults to goals, which is also what valueOf's default branch returns, so rows bind goals
     * before setType is ever called.
     */
    private String type = "goals";

    public LeagueDetailSoccerListPlayerAdapter() {
        super(R.layout.item_league_detail_soccer_player);
    }

    /**
     * Only stores the value. Rows already bound keep their old numbers until the caller notifies
     * the adapter.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, LeagueDetailSoccerListInfo.PlayersBean item) {
        // getItemPosition looks the item up in the data list and one is added to it, so the third
        // entry shows 3. An item present twice gets the first index.
        holder.setText(R.id.rank_tv, String.valueOf(getItemPosition(item) + 1));
        ImageLoader.loadAvatar(getContext(), item.getPlayerLogo(), (ImageView) holder.getView(R.id.player_logo_iv));
        holder.setText(R.id.player_name_tv, item.getPlayerName());
        holder.setText(R.id.team_name_tv, item.getTeamName());
        holder.setText(R.id.value_tv, String.valueOf(valueOf(item)));
    }

    private int valueOf(LeagueDetailSoccerListInfo.PlayersBean item) {
        // Any type string not listed here, including a misspelled one, falls back to goals.
        switch (type) {
            case "assist":
                return item.getAssist();
            case "shots":
                return item.getShots();
            case "shotsTarget":
                return item.getShotsTarget();
            case "totalPass":
                return item.getTotalPass();
            case "passSuc":
                return item.getPassSuc();
            case "keyPass":
                return item.getKeyPass();
            case "interception":
                return item.getInterception();
            case "shotsBlocked":
                return item.getShotsBlocked();
            case "clearance":
                return item.getClearance();
            case "yellow":
                return item.getYellow();
            case "red":
                return item.getRed();
            case "playingTime":
                return item.getPlayingTime();
            default:
                return item.getGoals();
        }
    }
}

/*
 * Shows one team's matches as sections that load more pages through LoadMoreModule. Header items
 * carry a competition name and picture, and match items carry a MatchListBean in t. setTeamId must
 * run before rows bind for any highlight to appear. Each bind sets both name colours, so a
 * recycled row keeps no old highlight.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.TeamDetailMatchInfo;
import com.renvovio.sport.bean.TeamDetailMatchSectionBean;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 球队赛程：按赛事分组，组头是赛事图标和名称，下面是该队的比赛（未开赛 matchStatus 0 显示 VS，否则显示比分）。
 * teamId 是本队，本队一方的名字高亮。
 */
public class TeamDetailScheduleListAdapter extends BaseSectionQuickAdapter<TeamDetailMatchSectionBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Compared as text against String.valueOf of the host and guest ids, so "88" matches an id of
     * 88. While it is null, no side is highlighted.
     */
    private String teamId;

    public TeamDetailScheduleListAdapter() {
        super(R.layout.item_team_detail_schedule_header, R.layout.item_team_detail_schedule, null);
    }

    /**
     * Only stores the id and triggers no refresh, so rows already on screen pick it up the next
     * time they are bound.
     */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, TeamDetailMatchSectionBean item) {
        holder.setText(R.id.league_name_tv, item.header);
        // The header picture is loaded through ImageLoader into league_pic_iv on every header
        // bind.
        ImageLoader.loadImage(getContext(), item.headerPic, (ImageView) holder.getView(R.id.league_pic_iv));
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamDetailMatchSectionBean item) {
        TeamDetailMatchInfo.MatchListBean match = item.t;
        holder.setText(R.id.match_time_tv, match.getMatchTime());
        holder.setText(R.id.host_name_tv, match.getHostName());
        holder.setText(R.id.guest_name_tv, match.getGuestName());
        // Status 0 shows "VS". Every other status shows the two scores joined by " - ", for
        // example "2 - 1".
        holder.setText(R.id.score_tv, match.getMatchStatus() == 0 ? "VS" : match.getHostScore() + " - " + match.getGuestScore());
        // Example: hostId 88 with teamId "88" colours the host name as selected. If teamId is
        // null, equals returns false and both names take the normal text colour.
        holder.setTextColorRes(R.id.host_name_tv, String.valueOf(match.getHostId()).equals(teamId) ? R.color.adapters_selected : R.color.adapters_text);
        holder.setTextColorRes(R.id.guest_name_tv, String.valueOf(match.getGuestId()).equals(teamId) ? R.color.adapters_selected : R.color.adapters_text);
    }
}

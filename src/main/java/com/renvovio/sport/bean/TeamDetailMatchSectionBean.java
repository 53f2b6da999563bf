/*
 * Wraps fixture data as rows for a sectioned list: either a league header row with name, picture
 * and league id, or a match row that may also carry its league id.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 球队赛程列表的一行：联赛标题行（名称、图标、联赛 id），或该联赛的一场比赛。
 */
public class TeamDetailMatchSectionBean extends JSectionEntity {
    public boolean isHeader;
    public String header;
    public String headerPic;
    public long headerLeagueId;
    /**
     * 比赛行所属的联赛 id；只给比赛的构造方法不设它，保持 0。
     */
    public long leagueId;
    public TeamDetailMatchInfo.MatchListBean t;

    /**
     * Header rows leave t null and leagueId 0, because a header keeps its league id in
     * headerLeagueId instead.
     */
    public TeamDetailMatchSectionBean(boolean isHeader, String header, String headerPic, long headerLeagueId) {
        this.isHeader = isHeader;
        this.header = header;
        this.headerPic = headerPic;
        this.headerLeagueId = headerLeagueId;
    }

    public TeamDetailMatchSectionBean(TeamDetailMatchInfo.MatchListBean t) {
        this.isHeader = false;
        this.t = t;
    }

    /**
     * A match row built this way keeps its league id, while the one-argument form leaves leagueId
     * at 0.
     */
    public TeamDetailMatchSectionBean(TeamDetailMatchInfo.MatchListBean t, long leagueId) {
        this.isHeader = false;
        this.t = t;
        this.leagueId = leagueId;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}

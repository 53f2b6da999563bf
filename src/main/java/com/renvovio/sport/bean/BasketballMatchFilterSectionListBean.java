/*
 * Lets a single list hold both kinds of row for a section adapter: letter titles and leagues.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 篮球赛事筛选列表的一行：字母标题行（header），或一个赛事（t）。
 */
public class BasketballMatchFilterSectionListBean extends JSectionEntity {

    public boolean isHeader;
    public BasketballMatchFilterLeagueInfo.LeagueBean t;
    public String header;

    public BasketballMatchFilterSectionListBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * Item rows leave header null, and header rows built by the other constructor leave t null.
     */
    public BasketballMatchFilterSectionListBean(BasketballMatchFilterLeagueInfo.LeagueBean t) {
        this.isHeader = false;
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}

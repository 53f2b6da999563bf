package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class BasketballMatchFilterSectionListBean extends JSectionEntity {

    public boolean isHeader;
    public String header;
    public BasketballMatchFilterLeagueInfo.LeagueBean t;

    public BasketballMatchFilterSectionListBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BasketballMatchFilterSectionListBean(BasketballMatchFilterLeagueInfo.LeagueBean t) {
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}

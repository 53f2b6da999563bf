package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the basketball league standings list: either a group header (the table's name) or a
 * team's row.
 */
public class BasketballLeagueIntegralListSectionBean extends JSectionEntity {
    public boolean isHeader;
    public String header;
    public BasketballLeagueIntegralInfo.TablesBean.RowsBean t;

    public BasketballLeagueIntegralListSectionBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BasketballLeagueIntegralListSectionBean(BasketballLeagueIntegralInfo.TablesBean.RowsBean t) {
        this.isHeader = false;
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}

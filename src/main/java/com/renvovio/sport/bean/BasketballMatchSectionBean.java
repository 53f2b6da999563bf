/*
 * One list row: either a titled header or a single MatchBean.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class BasketballMatchSectionBean extends JSectionEntity {

    public boolean isHeader;
    public String header;
    public BasketballMatchListInfo.MatchesListBean.MatchBean t;

    public BasketballMatchSectionBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * Relies on isHeader defaulting to false, so this constructor always makes a match row.
     */
    public BasketballMatchSectionBean(BasketballMatchListInfo.MatchesListBean.MatchBean t) {
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}

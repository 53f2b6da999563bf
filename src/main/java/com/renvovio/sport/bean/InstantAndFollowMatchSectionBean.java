/*
 * Wraps either a section header string or one InstantMatchListInfo.MatchListBean as a row for the
 * sectioned adapter of BaseRecyclerViewAdapterHelper. The public isHeader field tells the adapter
 * which kind of row it is, and because the override reads the field on every call, a later change
 * to the field takes effect.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class InstantAndFollowMatchSectionBean extends JSectionEntity {
    public boolean isHeader;
    public String header;
    public InstantMatchListInfo.MatchListBean t;

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Takes the flag as passed and leaves t null, so passing false gives a row that is not a
     * header and has no match.
     */
    public InstantAndFollowMatchSectionBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * Always marks the row as a non-header and leaves header null.
     */
    public InstantAndFollowMatchSectionBean(InstantMatchListInfo.MatchListBean t) {
        this.isHeader = false;
        this.t = t;
    }
}

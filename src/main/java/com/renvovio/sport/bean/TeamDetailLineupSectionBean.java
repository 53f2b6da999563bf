/*
 * Wraps lineup data as rows for a sectioned list adapter: either a position header row or a player
 * row, and isHeader() tells the adapter which one it is.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 球队阵容列表的一行：位置标题行，或该位置下的一名球员。
 */
public class TeamDetailLineupSectionBean extends JSectionEntity {
    public boolean isHeader;
    public String header;
    public TeamDetailLineupInfo.PlayersBean t;

    /**
     * Header rows set only isHeader and header and leave t null, so player fields must not be read
     * from a header row.
     */
    public TeamDetailLineupSectionBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * 球员行，header 记着所在的位置。
     */
    public TeamDetailLineupSectionBean(TeamDetailLineupInfo.PlayersBean t, String header) {
        this.isHeader = false;
        this.t = t;
        this.header = header;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}

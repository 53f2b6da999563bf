/*
 * Wraps the filter data for a sectioned list, where each row is either a letter header or one
 * league.
 */
package com.renvovio.sport.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 赛事筛选列表的一行：字母标题行，或一个联赛。
 * 标题行以字母相等判定相等，筛选页据此用 contains/indexOf 找到字母所在的标题行。
 */
public class MatchFilterSectionListBean extends JSectionEntity {
    public boolean isHeader;
    public String header;
    public MatchFilterLeagueListInfo.LeaguesBean.LeagueBean t;

    public MatchFilterSectionListBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public MatchFilterSectionListBean(MatchFilterLeagueListInfo.LeaguesBean.LeagueBean t) {
        this.isHeader = false;
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MatchFilterSectionListBean)) {
            return false;
        }
        MatchFilterSectionListBean other = (MatchFilterSectionListBean) o;
        // A header matches only another header with an equal, non-null letter. Two rows built with
        // (true, "A") are equal, but a header never equals a league row.
        if (isHeader || other.isHeader) {
            return isHeader == other.isHeader && header != null && header.equals(other.header);
        }
        // League rows match only when they wrap the same LeagueBean instance.
        return t == other.t;
    }

    @Override
    public int hashCode() {
        // Follows equals: headers hash their letter and league rows hash the identity of t, so
        // equal rows share a hash.
        return isHeader ? (header == null ? 0 : header.hashCode()) : System.identityHashCode(t);
    }
}

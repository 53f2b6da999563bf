/*
 * Wraps a single int match type, which must be given to the only constructor; the setter can
 * replace it later.
 */
package com.renvovio.sport.bean;

public class GallopListMatchTypeChangeBean {
    private int matchType;

    public GallopListMatchTypeChangeBean(int matchType) {
        this.matchType = matchType;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}

/*
 * Immutable follow flag and match id, both fixed at construction.
 */
package com.renvovio.sport.bean;

public class BasketballMatchFollowStateChangeBean {

    private boolean follow;
    /**
     * String here, while MatchBean.getId() returns int, so comparisons need conversion.
     */
    private String matchId;

    public BasketballMatchFollowStateChangeBean(boolean follow, String matchId) {
        this.follow = follow;
        this.matchId = matchId;
    }

    public boolean isFollow() {
        return follow;
    }

    public String getMatchId() {
        return matchId;
    }
}

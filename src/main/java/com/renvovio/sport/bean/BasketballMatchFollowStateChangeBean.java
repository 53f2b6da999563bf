package com.renvovio.sport.bean;

public class BasketballMatchFollowStateChangeBean {

    private boolean follow;
    private int matchId;

    public boolean isFollow() {
        return follow;
    }

    public int getMatchId() {
        return matchId;
    }
}
